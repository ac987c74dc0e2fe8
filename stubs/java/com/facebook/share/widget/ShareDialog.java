/*
 * Stand-in for the Facebook SDK's share dialog, which is not rebuilt here: link content can
 * always be shown, and show keeps the content and reports success to the registered callback.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Mode {
        AUTOMATIC
    }

    private FacebookCallback<Sharer.Result> callback;
    private ShareLinkContent shownContent;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareLinkContent> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content, Mode mode) {
        shownContent = content;
        if (callback != null) {
            callback.onSuccess(new Sharer.Result());
        }
    }

    public ShareLinkContent getShownContent() {
        return shownContent;
    }
}
