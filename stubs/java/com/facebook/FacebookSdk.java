/*
 * Stand-in for the Facebook SDK, which is not rebuilt here: there is nothing to initialize.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
