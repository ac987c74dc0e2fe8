package com.dalteza.yesorno.util;

import android.content.Context;

/**
 * Device information: the app version and the display's density and size in pixels.
 */
public class TDeviceUtil {

    public static String GetAppVersion(Context context) {
        return TUtil.getAppVersion(context);
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int GetWidthScreenSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int GetHeightScreenSize(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
