/*
 * Stand-in for the Kakao SDK's login session, kept in memory. It is closed at start; a login
 * (the LoginButton stand-in) opens it and tells the registered callbacks.
 */
package com.kakao.auth;

import android.content.Intent;

import java.util.ArrayList;

public class Session {
    private static Session current = new Session();

    private final ArrayList<ISessionCallback> callbacks = new ArrayList<>();
    private boolean opened;

    public static Session getCurrentSession() {
        return current;
    }

    static void reset() {
        current = new Session();
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Opens the session from what is stored: only a session that is already open, whose callbacks
     * then hear of it. False means a login is needed.
     */
    public boolean checkAndImplicitOpen() {
        if (opened) {
            notifyOpened();
        }
        return opened;
    }

    /**
     * What a completed login does.
     */
    public void open() {
        opened = true;
        notifyOpened();
    }

    /**
     * No login screen of this stand-in returns a result, so none is handled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void notifyOpened() {
        for (ISessionCallback callback : new ArrayList<>(callbacks)) {
            callback.onSessionOpened();
        }
    }
}
