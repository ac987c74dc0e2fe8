package com.dalteza.yesorno.kakao;

import com.kakao.auth.KakaoAdapter;

/**
 * The adapter GlobalApplication hands to KakaoSDK.init.
 */
public class KakaoSDKAdapter extends KakaoAdapter {
}
