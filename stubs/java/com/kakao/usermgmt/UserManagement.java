/*
 * Stand-in for the Kakao SDK's user management, kept in memory: the user of an open session is
 * not signed up to the app until requestSignup. meError, when set, is what the next requestMe
 * answers with instead.
 */
package com.kakao.usermgmt;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.ErrorCode;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

import java.util.Map;

public class UserManagement {
    private static final long USER_ID = 1L;
    private static UserManagement instance = new UserManagement();

    public ErrorCode meError;
    private boolean signedUp;

    public static UserManagement getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new UserManagement();
    }

    public boolean isSignedUp() {
        return signedUp;
    }

    public void requestMe(MeResponseCallback callback) {
        if (!Session.getCurrentSession().isOpened()) {
            callback.onSessionClosed(new ErrorResult(ErrorCode.CLIENT_ERROR_CODE));
        } else if (meError != null) {
            ErrorCode error = meError;
            meError = null;
            callback.onFailure(new ErrorResult(error));
        } else if (!signedUp) {
            callback.onNotSignedUp();
        } else {
            callback.onSuccess(new UserProfile(USER_ID));
        }
    }

    public void requestSignup(ApiResponseCallback<Long> callback, Map<String, String> properties) {
        if (!Session.getCurrentSession().isOpened()) {
            callback.onSessionClosed(new ErrorResult(ErrorCode.CLIENT_ERROR_CODE));
        } else if (signedUp) {
            callback.onFailure(new ErrorResult(ErrorCode.ALREADY_REGISTERED_USER_CODE));
        } else {
            signedUp = true;
            callback.onSuccess(USER_ID);
        }
    }
}
