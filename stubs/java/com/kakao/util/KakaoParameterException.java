/*
 * Stand-in for the Kakao SDK's exception for a bad request parameter.
 */
package com.kakao.util;

public class KakaoParameterException extends Exception {
    public KakaoParameterException(String message) {
        super(message);
    }
}
