/*
 * Application subclass that, in onCreate, stores itself in a static field and initializes the
 * Kakao SDK with a KakaoSDKAdapter. It also keeps a static, volatile reference to the current
 * activity, which callers must keep up to date through setCurrentActivity.
 */
package com.dalteza.yesorno.kakao;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;

import com.kakao.auth.KakaoSDK;
import com.dalteza.yesorno.util.TUtil;

public class GlobalApplication extends MultiDexApplication {
    private static volatile Activity currentActivity = null;
    private static GlobalApplication instance;

    public static Activity getCurrentActivity(){
        TUtil.debug("++ currentActivity : " + (currentActivity != null ? currentActivity.getClass().getSimpleName() : ""));
        return currentActivity;
    }

    public static GlobalApplication getGlobalApplicationContext() {
        // instance is null until onCreate has run, so a call made before then throws rather than
        // returning null.
        if(instance == null)
            throw new IllegalStateException("this application does not inherit GlobalApplication");
        return instance;
    }

    public static void setCurrentActivity(Activity currentActivity){
        GlobalApplication.currentActivity = currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Kakao SDK 초기화
        KakaoSDK.init(new KakaoSDKAdapter());
    }
}
