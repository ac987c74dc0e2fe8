package com.dalteza.yesorno.kakao;

import com.dalteza.yesorno.StandIn;
import com.dalteza.yesorno.activity.BaseActivity;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.db.DBInit;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The application Robolectric starts for each test, found by its name. A device runs the app in a
 * new process each time; the tests share one JVM, so the app's process-wide state starts afresh
 * here, the media player learns its media as the device's decoder would, and the server
 * stand-in runs.
 */
public class TestGlobalApplication extends GlobalApplication {
    @Override
    public void onCreate() {
        BaseActivity.mMediaPlayer = null;
        BaseActivity.mActivity.clear();
        Global.IS_NEW_NOTICE = false;
        Global.IS_NEW_EVENT = false;
        DBInit.dbHandler = null;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        StandIn.start();
        super.onCreate();
    }
}
