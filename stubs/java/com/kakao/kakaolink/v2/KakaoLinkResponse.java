/*
 * Stand-in for the KakaoLink API's answer to a send.
 */
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
