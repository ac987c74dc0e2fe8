/*
 * Runs the splash screen. It starts the background music, checks the store page for a newer
 * version in the background, and then either asks the user to update or moves on to the tutorial
 * after a fixed delay. The AsyncTask's result drives that choice on the main thread, and a Handler
 * message carries the delayed move to the tutorial. Backing out removes the pending message and
 * releases the music. getKeyHash is a standalone static helper.
 */
package com.dalteza.yesorno.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.kakao.util.helper.Utility;
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.util.TDeviceUtil;
import com.dalteza.yesorno.util.TUtil;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class IntroActivity extends BaseActivity {

    private Context context;

    /**
     * Milliseconds the Handler waits before leaving the splash screen.
     */
    private final long splashDelay = 3000;

    /**
     * Returns the Base64 text, with no line breaks, of the SHA digest of the first signature that
     * hashes without error; it returns null when package info is missing or no digest succeeds.
     */
    public static String getKeyHash(final Context context) {
        PackageInfo packageInfo = Utility.getPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (packageInfo == null)
            return null;

        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                Log.w("kakusen", "Unable to get MessageDigest. signature=" + signature, e);
            }
        }
        return null;
    }

    /**
     * Created on the main thread, so handleMessage runs there; it keeps the music playing, opens
     * the tutorial in a new task with clear-top, and finishes the intro.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            isMediaPlay=true;
            Intent intent = new Intent(context,TutorialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    };

    public void nextActivity(){
        // Only message 0 is used, which lets onBackPressed cancel it.
        handler.sendEmptyMessageDelayed(0, splashDelay);
    }

    private class Version extends AsyncTask<Void,Void,String>{
        String latestVersion = "";
        String currentVersion = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Looks for elements of class "content" whose itemprop is softwareVersion; the last match
         * wins, and the result is an empty string if there is none. A failed fetch returns null,
         * which onPostExecute treats as no update.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName()).get();
                Elements element = document.select(".content");
                for (Element ele : element) {
                    if (ele.attr("itemprop").equals("softwareVersion")) {
                        latestVersion = ele.text();
                    }
                }
                return latestVersion;
            } catch (IOException e) {
                latestVersion = TDeviceUtil.GetAppVersion(context);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The user left the intro before the check ended: no dialog, no next screen.
            if (isFinishing()) {
                return;
            }
            currentVersion = TDeviceUtil.GetAppVersion(context);
            latestVersion = result;
            TUtil.debug("rtn : " + latestVersion);

            // The versions are compared as plain strings, so "1.2.0" against "1.2" counts as
            // different and shows the dialog.
            if(latestVersion!=null && !latestVersion.equals("") && !currentVersion.equals(latestVersion)){
                //업데이트 필요
                AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                builder.setMessage(getString(R.string.app_update_txt)).setCancelable(true).setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // Tries the market URI as an intent and falls back to a plain
                            // ACTION_VIEW with the same URI; either way the intro then finishes
                            // without going on to the tutorial.
                            Intent marketLaunch = Intent.parseUri("market://details?id="+ getPackageName(), Intent.URI_INTENT_SCHEME);
                            if (marketLaunch != null) {
                                startActivity(marketLaunch);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id="+getPackageName()));

                            startActivity(intent);
                        }
                        finish();
                    }
                }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining the update continues to the tutorial after the usual delay.
                        nextActivity();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling the dialog, for example with back, also continues.
                        nextActivity();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

            } else {
                nextActivity();
            }

            super.onPostExecute(result);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the pending move so the tutorial does not open after the user has left, and
        // endBgm releases the shared player.
        handler.removeMessages(0);
        endBgm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        context = this;
        playBgm();

        // Runs in the background; onPostExecute then starts the next step.
        Version version = new Version();
        version.execute();
    }
}
