/*
 * Gathers unrelated static helpers used across the app: bitmap conversion and shaping, date and
 * time strings, number parsing and formatting, file copying, cookie clearing, device and package
 * queries, and string trimming. Many helpers catch their own failures and return a fallback such
 * as null, 0, -1, false, "" or "unknown" instead of throwing. Logging goes through debug, which
 * prints only while the static isDebug flag is true. getTodayFull produces the same pattern that
 * compareToCurrentMinute parses, so the two pair up for time-limit checks.
 */
package com.dalteza.yesorno.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

public class TUtil {

    public static final int AID_APP = 10000;
    public static final int AID_USER = 100000;

    /**
     * Global switch for debug output; it is false by default, so debug prints nothing until
     * something sets it true.
     */
    public static boolean isDebug = false;


    /**
     * Joins the lines with a newline between them but none after the last, so a trailing newline
     * in the file is dropped.
     */
    private static String readFile(String pathname) throws IOException {

        StringBuilder fileContents = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(pathname));
        String line = reader.readLine();

        while (true) {
            fileContents.append(line);
            line = reader.readLine();
            if (line != null) fileContents.append('\n');
            else break;
        }

        reader.close();
        return fileContents.toString();
    }

    /**
     * Encodes as JPEG at quality 100, so any transparency in the bitmap is lost.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        return stream.toByteArray();
    }

    /**
     * Returns null when memory runs out during decoding, and also when the bytes cannot be decoded
     * as an image.
     */
    public static Bitmap byteArrayToBitmap(byte[] byteArray) {

        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * API 22 and later use removeAllCookies followed by flush; older versions wrap the removal in
     * a CookieSyncManager start, stop and sync.
     */
    public static void clearCookies(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Returns the whole minutes left before timeLimit minutes have passed since beforeTimeStr,
     * parsed as yyyy-MM-dd HH:mm:ss in the default time zone. For example, a limit of 30 with 10
     * minutes elapsed gives (1,800,000 - 600,000) / 60,000 = 20. Past the limit the result turns
     * negative, but integer division rounds toward zero, so 30.5 minutes elapsed still yields 0.
     * An unparsable string also yields 0.
     */
    public static int compareToCurrentMinute(String beforeTimeStr, int timeLimit) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beforeFormatTime;
        int timeDiff = 0;

        try {
            beforeFormatTime = format.parse(beforeTimeStr);
            long nowTime = TUtil.getToDayMilliseconds();
            long beforeTime = beforeFormatTime.getTime();

            long compare = nowTime - beforeTime;

            TUtil.debug("kakusentest compareTo30Minute nowTime : " + nowTime);
            TUtil.debug("kakusentest compareTo30Minute beforeTime : " + beforeTime);
            TUtil.debug("kakusentest compareTo30Minute compare : " + compare);

            timeDiff = (int) (((timeLimit * 60000) - compare) / 60000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TUtil.debug("kakusentest compareTo30Minute minute : " + timeDiff);

        return timeDiff;
    }

    /**
     * Copies in 1024-byte chunks and overwrites any existing file at saveFilePath. Returns false
     * when the source does not exist or the copy fails.
     */
    public static boolean copyFile(String filePath, String saveFilePath) {

        TUtil.debug("copyFile!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

        boolean isResult = false;

        try {

            File sourceFile = new File(filePath);
            File saveFile = new File(saveFilePath);

            TUtil.debug("copyFile filePath : " + filePath);
            TUtil.debug("copyFile saveFilePath : " + saveFilePath);

            // When the source does not exist, saveFile is never opened or created.
            if (sourceFile.exists()) {

                try (FileInputStream sourceInputStream = new FileInputStream(sourceFile);
                     FileOutputStream saveOutputStream = new FileOutputStream(saveFile)) {

                    int readLen = 0;
                    byte[] buf = new byte[1024];


                    while ((readLen = sourceInputStream.read(buf, 0, 1024)) != -1) {

                        saveOutputStream.write(buf, 0, readLen);
                    }

                    // Reached only after read returns -1; a failure mid-copy leaves a partial
                    // target file behind.
                    isResult = true;

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        TUtil.debug("copyFile result : " + isResult);

        return isResult;
    }

    public static void debug(String message) {

        if (isDebug)
            Log.e("KAKUSEN", message);
    }

    /**
     * Pads a single-character result with a leading zero: 5 becomes "05", while 12 and -5 stay as
     * they are because they already have two characters.
     */
    public static String fillZero(int num) {
        String rtn = num + "";

        if (rtn.length() < 2) {
            rtn = "0" + rtn;
        }
        return rtn;
    }

    /**
     * Looks up this app's own package and returns its versionName.
     */
    public static String getAppVersion(Context context) {

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * Paints an opaque circle, then draws the bitmap with SRC_IN so only the pixels inside the
     * circle survive and the rest stay transparent. The circle's centre x, centre y and radius all
     * come from width / 2, for example 200 for a 400-wide bitmap. Returns null on out-of-memory.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {

        Bitmap output = null;

        try {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            output = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, width, height);

            paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent so everything outside the circle keeps
            // zero alpha.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);

            int dstWidth = width / 2;

            canvas.drawCircle(dstWidth, dstWidth, dstWidth, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

        } catch (OutOfMemoryError e) {
            output = null;
        }
        return output;
    }

    /**
     * Picks the method by API level: from API 21 the usage-stats entry with the latest last-used
     * time, on API 20 the first running process, and below that the base activity of the top task.
     * On API 21 and later it returns "" when no stats come back.
     */
    public static String getForegroundApp(Context mContext) {

        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        String foregroundApp = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            UsageStatsManager mUsageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // We get usage stats for the last 1000 seconds
            List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);
            // Sort the stats by the last time used
            if(stats != null) {

                // Keyed by last-used time, so lastKey is the most recent app; entries with equal
                // times overwrite each other, and the one iterated last wins.
                SortedMap<Long,UsageStats> mySortedMap = new TreeMap<Long,UsageStats>();

                for (UsageStats usageStats : stats) {
                    mySortedMap.put(usageStats.getLastTimeUsed(),usageStats);
                }

                if(mySortedMap != null && !mySortedMap.isEmpty()) {
                    foregroundApp = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                }
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

            foregroundApp = mActivityManager.getRunningAppProcesses().get(0).processName;

        } else {
            foregroundApp = mActivityManager.getRunningTasks(1).get(0).baseActivity.getPackageName();
        }

        return foregroundApp;
    }

    /**
     * Inserts a JPEG entry titled title into external MediaStore images and returns the Uri that
     * insert gives back.
     */
    public static Uri getPhotoUri(Context mContext, String title) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri imageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        return imageUri;
    }

    /**
     * Builds 12 characters; a SecureRandom coin flip picks each one as a lowercase letter a-z or a
     * digit 0-9. Because letters and digits get equal odds, each single digit is more likely than
     * each single letter.
     */
    public static String getSessionKey() {

        Random rnd = new SecureRandom();
        int len = 12;

        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (rnd.nextBoolean()) {
                buf.append((char) (rnd.nextInt(26) + 97));
            } else {
                buf.append((rnd.nextInt(10)));
            }
        }
        return buf.toString();
    }

    public static String getStringToResource(Context mContext, int resourceId) {
        return mContext.getResources().getString(resourceId);
    }

    /**
     * Returns the current time in epoch milliseconds, which does not depend on the time zone.
     */
    public static long getToDayMilliseconds() {

        Calendar rightNow = Calendar.getInstance ();

        return rightNow.getTimeInMillis();
    }

    /**
     * Formats the current time to the minute as yyyy-MM-dd HH:mm in the default zone; a formatting
     * failure leaves "".
     */
    public static String getToday(Context mContext) {

        String currentDay = "";

        try {

            Date tDay = new GregorianCalendar().getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            currentDay = format.format(tDay);

        } catch (Exception e) {

        }

        TUtil.debug("getToday : " + currentDay);

        return currentDay;
    }

    /**
     * Same as getToday but includes seconds, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getTodayFull(Context mContext) {

        String currentDay = "";

        try {

            Date tDay = new GregorianCalendar().getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentDay = format.format(tDay);

        } catch (Exception e) {

        }

        TUtil.debug("getToday : " + currentDay);

        return currentDay;
    }

    /**
     * Reads the most recent task's top activity; get(0) throws if getRunningTasks returns an empty
     * list.
     */
    public static String getTopActivity(Context mContext) {

        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;

        TUtil.debug("getTopActivity PackageName : " + cn.getPackageName() + ", ClassName: " + cn.getClassName());

        return cn.getClassName();
    }

    /**
     * Same lookup as getTopActivity but returns the package rather than the class name.
     */
    public static String getTopPackage(Context mContext) {

        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;

        TUtil.debug("getTopActivity PackageName : " + cn.getPackageName() + ", ClassName: " + cn.getClassName());

        return cn.getPackageName();
    }


    /**
     * Returns false both for a missing package and for an installed but disabled one, so true
     * means installed and enabled.
     */
    public static boolean isInstalledApplication(Context context, String packageName) {

        PackageManager packageManager = context.getPackageManager();
        boolean isEnabled = false;

        try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);

            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            TUtil.debug("Enabled value = " + applicationInfo.enabled);

            isEnabled = applicationInfo.enabled;

        } catch (PackageManager.NameNotFoundException e) {
            //Swallow exception
        }

        return isEnabled;

    }

    /**
     * True only when every char is a digit. An empty string has no chars to reject, so it also
     * returns true; null throws. Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumber(String s) {

        boolean isResult = false;

        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return isResult;
            }
        }

        isResult = true;

        return isResult;
    }


    /**
     * Below API 23 permissions are granted at install time, so the method returns true without
     * checking.
     */
    public static boolean isPhoneStatePermission(Context mContext) {

        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int hasExternalStoragePermission = mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

            if (hasExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {

                result = false;

            } else {

                TUtil.debug("isPhoneStatePermission : Already granted access!!!");
            }
        }

        return result;
    }


    /**
     * True only for the read-write mounted state; read-only media counts as not mounted.
     */
    public static boolean isStorageMounted() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Formats as HH:mm:ss with hours wrapped at 24: 90,061,000 ms is 25 h 1 min 1 s and prints
     * "01:01:01".
     */
    public static String millisecondToString(long millis) {

        int seconds = (int) (millis / 1000) % 60 ;
        int minutes = (int) ((millis / (1000*60)) % 60);
        int hours   = (int) ((millis / (1000*60*60)) % 24);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Groups thousands with the default locale's separator, so 1234567 prints 1,234,567 in an
     * English locale; the final 0 in the pattern makes zero print "0".
     */
    public static String parseComma(int cnt) {
        DecimalFormat df = new DecimalFormat("#,##0");
        return df.format(cnt);
    }

    public static String parseExceptionToString(Throwable tr) {

        String result = "";
        StringWriter writer = new StringWriter();

        tr.printStackTrace(new PrintWriter(writer));

        result = writer.toString();

        return result;
    }

    public static double parseStringToDouble(String value) {

        double resultValue = 0.0d;

        try {
            resultValue = Double.parseDouble(value);
        } catch (Exception e) {
            resultValue = 0.0d;
        }

        return resultValue;
    }


    /**
     * Returns 0 on any failure, including null, so bad input and "0" look the same.
     */
    public static int parseStringToInt(String value) {

        int resultValue = 0;

        try {
            resultValue = Integer.parseInt(value);
        } catch (Exception e) {
            resultValue = 0;
        }

        return resultValue;
    }

    /**
     * Returns -1 on failure, which tells bad input apart from "0", though a real "-1" looks the
     * same.
     */
    public static int parseStringToIntByException(String value) {

        int resultValue = -1;

        try {
            resultValue = Integer.parseInt(value);
        } catch (Exception e) {
            resultValue = -1;
        }

        return resultValue;
    }

    /**
     * A null context is ignored; otherwise the device vibrates for 50 ms.
     */
    public static void playVibrator(Context mContext) {

        if (mContext != null) {
            Vibrator vibe = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(50);
        }
    }

    /**
     * isShow true clears FLAG_FULLSCREEN so the status bar shows; false sets the flag to hide it.
     */
    public static void removeStatusBar(Activity mContext, boolean isShow) {

        TUtil.debug("removeStatusBar isShow : " + isShow);

        if (isShow) {

            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {

            mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Turns three spellings of the br tag and CR LF line endings into a single newline.
     */
    public static String replaceTag(String value) {

        String rtnStr = value;

        rtnStr = rtnStr.replaceAll("<br>", "\n");
        rtnStr = rtnStr.replaceAll("<br/>", "\n");
        rtnStr = rtnStr.replaceAll("<br />", "\n");
        // CR CR LF must be replaced before CR LF; in the reverse order a lone CR would be left in
        // front of the newline.
        rtnStr = rtnStr.replaceAll("\\r\\r\\n", "\n");
        rtnStr = rtnStr.replaceAll("\\r\\n", "\n");

        return rtnStr;
    }

    /**
     * 이미지 리사이즈 하는 함수
     * @param source : 원본 Bitmap, Base Bitmap
     * @param maxResolution : 최대 해상도, 최대 너비 또는 높이가 이 값을 넘지 않도록 함
     * @return
     */
    public static Bitmap resizeBitmapImage(Bitmap source, int maxResolution) {


        int width = source.getWidth();
        int height = source.getHeight();
        int newWidth = width;
        int newHeight = height;

        float rate = 0.0f;

        // Scales the longer side to exactly maxResolution and the other side by the same rate,
        // truncated: 4000x3000 with 1000 gives a rate of 0.25 and 1000x750. Square images take the
        // else branch, and smaller images are enlarged too.
        if(width > height)
        {
            rate = maxResolution / (float) width;
            newHeight = (int)(height * rate);
            newWidth = maxResolution;
        } else {

            rate = maxResolution / (float) height;
            newWidth = (int)(width * rate);
            newHeight = maxResolution;
        }

        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
    }

    /**
     * Pads only a one-character string: "7" becomes "07", while "" and "12" pass through
     * unchanged; null throws.
     */
    public static String setCipher(String value) {

        String resultValue = value;

        if (value.length() == 1) {
            resultValue = "0" + value;
        }

        return resultValue;
    }

    public static void startAppInstall(Context mContext, String packageName) {

        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))); //앱설치 시 인텐트
    }

    /**
     * Cuts str to at most byteMax bytes, counting chars above 127 as two bytes and others as one;
     * null, "" and "null" become "". A two-byte char that overflows ends the result with "...":
     * "ab가나" with 5 counts a=1, b=2, 가=4, then 나=6 exceeds 5, giving "ab가...". ASCII overflow only
     * stops counting, so "abcdef" with 3 gives "abc" with no dots.
     */
    public static String subStringBytes(String str, int byteMax) {

        if (str == null || "".equals(str) || "null".equals(str)) {
            str = "";
        }

        int len = str.length();
        int byteSize = 0;
        int returnLen = 0;

        for (int i = 1; i <= len; i++) {

            char c = str.charAt(i - 1);

            if (c > 127) {

                byteSize += 2;

                if (byteMax >= byteSize) {
                    returnLen++;
                } else {
                    str = str.substring(0, returnLen);
                    str += "...";
                    return str;
                }
            } else if (byteMax > byteSize) {
                byteSize += 1;
                returnLen++;
            }
        }

        str = str.substring(0, returnLen);

        return str;
    }
}
