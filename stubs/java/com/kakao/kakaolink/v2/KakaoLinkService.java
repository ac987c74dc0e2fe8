/*
 * Stand-in for the KakaoLink API, which is not rebuilt here: each sent template is kept in
 * getSent() and the send succeeds.
 */
package com.kakao.kakaolink.v2;

import android.content.Context;

import com.kakao.message.template.TextTemplate;
import com.kakao.network.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class KakaoLinkService {
    private static KakaoLinkService instance = new KakaoLinkService();

    private final ArrayList<TextTemplate> sent = new ArrayList<>();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new KakaoLinkService();
    }

    public List<TextTemplate> getSent() {
        return sent;
    }

    public void sendDefault(Context context, TextTemplate template, ResponseCallback<KakaoLinkResponse> callback) {
        sent.add(template);
        callback.onSuccess(new KakaoLinkResponse());
    }
}
