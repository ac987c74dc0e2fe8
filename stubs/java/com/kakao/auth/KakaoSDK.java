/*
 * Stand-in for the Kakao SDK, which is not rebuilt here. Its state lives in memory for the
 * process: init starts with a closed session, no signed-up user and nothing posted or sent.
 */
package com.kakao.auth;

import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.usermgmt.UserManagement;

public final class KakaoSDK {
    public static void init(KakaoAdapter adapter) {
        Session.reset();
        UserManagement.reset();
        KakaoStoryService.reset();
        KakaoLinkService.reset();
    }
}
