/*
 * Base class for every screen: it keeps a static list of open activities, logs a Firebase
 * Analytics page event on creation, and shares one looping background-music player across screens.
 * Each subclass is added to the list in onCreate and removed in onDestroy. Music is started in
 * onResume and paused in onPause. isMediaPlay decides whether a pause may stop the music, so a
 * subclass sets it to true before leaving when the track should keep playing. The loading dialog
 * is created lazily and hidden whenever the screen pauses.
 */
package com.dalteza.yesorno.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.dialog.TDialog;
import com.dalteza.yesorno.util.TRbPreference;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    private TDialog loadingDialog;

    /**
     * Static list shared by all subclasses, so finishActivity can close screens from anywhere
     * while they are still registered.
     */
    public static ArrayList<Activity> mActivity = new ArrayList<Activity>();

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Static so every screen uses one player; a resumed screen continues the same track instead of
     * starting a new one.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * When true, stopBgm returns at once and the music keeps playing through onPause; onCreate and
     * playBgm reset it to false.
     */
    public boolean isMediaPlay = true;
    /**
     * Optional suffix a subclass sets before calling super.onCreate; it is added to the simple
     * class name to choose the analytics page id, e.g. "IntroActivity" plus "B" looks up
     * "IntroActivityB".
     */
    public String mAnltsStype = null;

    /**
     * Calls finish on every registered activity; an exception from one is swallowed so the rest
     * are still finished.
     */
    public static void finishActivity() {
        TUtil.debug("mActivity.size() : " + mActivity.size());
        for(int i=0;i<mActivity.size();i++){
            try {
                mActivity.get(i).finish();
            } catch(Exception e){
            }
        }
    }
    /**
     * Finishes only activities whose simple class name equals className exactly; with no match
     * nothing happens.
     */
    public static void finishActivity(String className) {
        TUtil.debug("mActivity.size() : " + mActivity.size());
        for(int i=0;i<mActivity.size();i++){
            try {
                TUtil.debug("mActivity.get(i).getClass().getSimpleName() : "+mActivity.get(i).getClass().getSimpleName());
                if(mActivity.get(i).getClass().getSimpleName().equals(className)){
                    mActivity.get(i).finish();
                }
            } catch(Exception e){
            }
        }
    }
    public void addActivity(Activity activity) {
        mActivity.add(activity);
    }
    /**
     * Matches by identity (==), not equals, so only this exact instance is removed.
     */
    public void delActivity(Activity activity) {
        for (int i = 0; i < mActivity.size(); i++) {
            try {
                if (mActivity.get(i) == activity) {
                    mActivity.remove(i);
                }
            } catch (Exception e) {
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Set before super so the pause that follows the back navigation leaves the music running.
        isMediaPlay=true;
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isMediaPlay=false;
        super.onCreate(savedInstanceState);
        try {
            if(mFirebaseAnalytics==null){
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            }
            TUtil.debug("BaseActivity getClass().getSimpleName() : "+getClass().getSimpleName()+" / "+mAnltsStype);
            String sendId = null;
            if(mAnltsStype!=null && !mAnltsStype.equals("")){
                sendId = Global.PAGE_IDENTITY.get(getClass().getSimpleName() + mAnltsStype);
            } else {
                sendId = Global.PAGE_IDENTITY.get(getClass().getSimpleName());
            }
           // sendAnalytics ignores a null or empty id, so a screen without a page entry logs
           // nothing.
           sendAnalytics(sendId);
        }catch (Exception e){

        }catch (ExceptionInInitializerError e){

        }

        // Cleared so the suffix applies to this one creation only.
        mAnltsStype = null;
        addActivity(this);

    }

    @Override
    protected void onDestroy() {
        delActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Only hides the dialog and keeps the reference, so showLoading can show it again after
        // resume.
        if(loadingDialog!=null) {
            loadingDialog.hideLoading();
        }
        stopBgm();
        super.onPause();
    }

    @Override
    protected void onResume() {
        playBgm();
        super.onResume();
    }

    public void endBgm(){
        try {
            if (mMediaPlayer!=null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                // Clearing the static makes the next playBgm build a new player from the raw
                // resource.
                mMediaPlayer = null;
                TUtil.debug("endBgm()!!!!!!!!!!");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void playBgm(){
        TUtil.debug("playBgm()!!!!!!!!!!");
        // The mute preference wins: when it is set, no player is created or started.
        if(new TRbPreference(this).getValue(TRbPreference.PREF_IS_MUTE,false)){
            return;
        }

        TUtil.debug("playBgm mMediaPlayer : " + mMediaPlayer);
        TUtil.debug("playBgm class : " + getClass().getSimpleName());
        isMediaPlay = false;
        if(mMediaPlayer == null){
            try {
                mMediaPlayer = MediaPlayer.create(this, R.raw.godbless);
                mMediaPlayer.setVolume(1.0f, 1.0f);
                mMediaPlayer.setLooping(true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void stopBgm(){
        TUtil.debug("stopBgm()!!!!!!!!!! isMediaPlay : "+isMediaPlay);
        if(isMediaPlay){
            return;
        }

        try {
            if (mMediaPlayer!=null) {
                mMediaPlayer.pause();
                TUtil.debug("stopBgm()!!!!!!!!!!");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Needs mFirebaseAnalytics, which onCreate sets before the first call; the event is logged
     * with no parameters.
     */
    public void sendAnalytics(String sendId){
        if(sendId!=null && !sendId.equals("")) {
            mFirebaseAnalytics.logEvent(sendId, null);
        }
    }

    public void showLoading(){
        try {
            if(this.loadingDialog==null) {
                this.loadingDialog = new TDialog(this);
            }
            this.loadingDialog.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading(){
        try {
            if(this.loadingDialog!=null) {
                this.loadingDialog.hideLoading();
            }
            // Dropped so the next showLoading builds a new dialog.
            this.loadingDialog=null;
        } catch (Exception e) {
        }
    }
}
