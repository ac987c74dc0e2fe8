/*
 * Stand-in for the KakaoStory API, kept in memory: every signed-up user of an open session has a
 * story, and each posted link is kept in getPosts().
 */
package com.kakao.kakaostory;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.ErrorCode;
import com.kakao.auth.Session;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;

import java.util.ArrayList;
import java.util.List;

/**
 * The story check always answers true for a signed-up user of an open session and never calls
 * onNotKakaoStoryUser; the real API asks the server.
 */
public class KakaoStoryService {
    private static KakaoStoryService instance = new KakaoStoryService();

    private final ArrayList<MyStoryInfo> posts = new ArrayList<>();

    public static KakaoStoryService getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new KakaoStoryService();
    }

    public List<MyStoryInfo> getPosts() {
        return posts;
    }

    public void requestIsStoryUser(StoryResponseCallback<Boolean> callback) {
        if (isAnswerable(callback)) {
            callback.onSuccess(true);
        }
    }

    /**
     * Permission, share and the four exec and market parameters are ignored here; the real API
     * sends them with the post.
     */
    public void requestPostLink(StoryResponseCallback<MyStoryInfo> callback, String linkUrl, String content,
                                PostRequest.StoryPermission permission, boolean enableShare,
                                String androidExecParam, String iosExecParam,
                                String androidMarketParam, String iosMarketParam) {
        if (isAnswerable(callback)) {
            MyStoryInfo info = new MyStoryInfo(linkUrl, content);
            posts.add(info);
            callback.onSuccess(info);
        }
    }

    private boolean isAnswerable(ApiResponseCallback<?> callback) {
        if (!Session.getCurrentSession().isOpened()) {
            callback.onSessionClosed(new ErrorResult(ErrorCode.CLIENT_ERROR_CODE));
            return false;
        }
        if (!UserManagement.getInstance().isSignedUp()) {
            callback.onNotSignedUp();
            return false;
        }
        return true;
    }
}
