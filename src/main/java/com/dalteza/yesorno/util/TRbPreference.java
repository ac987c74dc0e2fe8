/*
 * Wraps Android SharedPreferences for int, String and boolean values kept in one preference file.
 * The file is named either by the caller or, by default, after the app's package name, and every
 * read and write opens it through getPrefName so that rule applies uniformly. Reads and removal
 * swallow exceptions and fall back quietly, while writes let exceptions propagate and save
 * synchronously with commit.
 */
package com.dalteza.yesorno.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TRbPreference {
    /**
     * Keys shared with callers; they are public and not final, so any code can reassign them.
     */
    public static String PREF_IS_PUSH = "IS_PUSH";
    public static String PREF_IS_FIRST_TREE = "IS_FIRST_TREE";
    public static String PREF_IS_TUTORIAL_SHOW = "IS_TUTORIAL_SHOW";
    public static String PREF_IS_MUTE = "IS_MUTE";
    public static String PREF_IS_NEW_MENU_SHOW = "IS_NEW_MENU_SHOW";
    public static String PREF_APPRAISAL_DATE = "APPRAISAL_DATE";
    public static String PREF_FRONT_EVENT = "FRONT_EVENT";
    public static String PREF_FRONT_EVENT_DATE = "FRONT_EVENT_DATE";
    public static String PREF_SNS_SHARE_EVENT = "SNS_SHARE_EVENT";
    public static String PREF_BOARD_NEW_EVENT_START = "BOARD_NEW_EVENT_START";
    public static String PREF_BOARD_NEW_EVENT_END = "BOARD_NEW_EVENT_END";
    public static String PREF_BOARD_NEW_NOTICE_START = "BOARD_NEW_NOTICE_START";
    public static String PREF_BOARD_NEW_NOTICE_END = "BOARD_NEW_NOTICE_END";

    private String prefName;
    private boolean customName = false;
    public Context mContext;

    /**
     * Without a custom name, the package name is looked up again on every call, so mContext must
     * be set before any read or write.
     */
    public String getPrefName() {
        if (!customName)
            prefName = mContext.getPackageName();
        return prefName;
    }


    /**
     * Fixes the file name to name, so the package name is never consulted afterwards.
     */
    public TRbPreference(Context context, String name) {
        customName = true;
        prefName = name;
        mContext = context;
    }

    public TRbPreference(Context context) {
        mContext = context;
    }

    /**
     * Any exception, including a value of another type already stored under key, yields dftValue
     * instead of failing.
     */
    public int getValue(String key, int dftValue) {

        try {
            SharedPreferences pref = mContext.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
            return pref.getInt(key, dftValue);
        } catch (Exception e) {
            return dftValue;
        }
    }

    public String getValue(String key, String dftValue) {

        try {
            SharedPreferences pref = mContext.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
            return pref.getString(key, dftValue);
        } catch (Exception e) {
            return dftValue;
        }
    }

    public boolean getValue(String key, boolean dftValue) {

        try {
            SharedPreferences pref = mContext.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
            return pref.getBoolean(key, dftValue);
        } catch (Exception e) {
            return dftValue;
        }
    }

    /**
     * commit writes to disk before returning; exceptions from opening or editing the file are not
     * caught here.
     */
    public void put(String key, int value) {

        SharedPreferences pref = mContext.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void put(String key, String value) {

        SharedPreferences pref = mContext.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public void put(String key, boolean value) {

        SharedPreferences pref = mContext.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * Removing a key that is not present is harmless, and any failure is silently ignored.
     */
    public void removePrefs(String key) {

        try {
            SharedPreferences pref = mContext.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.remove(key);
            edit.commit();
        } catch (Exception e) {
        }
    }
}
