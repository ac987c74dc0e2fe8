/*
 * Stand-in for the Kakao SDK's adapter. The stand-in SDK needs no configuration from the app.
 */
package com.kakao.auth;

public abstract class KakaoAdapter {
}
