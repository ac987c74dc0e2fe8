/*
 * Runs the main screen: a paged carousel of menu cards built from Global tables, header buttons
 * that toggle background music or open other screens, and a two-press back exit. onCreate reads
 * the last-seen notice and event date ranges from preferences, binds the pager, then starts
 * TAsyncTask. That task's completion starts TPopupAsyncTask, so the board check and the front
 * event popup run one after the other, each between showLoading and hideLoading. isMediaPlay,
 * inherited from BaseActivity, is set true just before another screen is started and cleared again
 * in onResume and setMuteView. The Global IS_NEW flags written here are static and drive the new
 * badge on resume.
 */
package com.dalteza.yesorno.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.network.TInterface;
import com.dalteza.yesorno.network.TNetwork;
import com.dalteza.yesorno.network.vo.NewBoardItem;
import com.dalteza.yesorno.network.vo.NewBoardResponse;
import com.dalteza.yesorno.struct.MainMenu;
import com.dalteza.yesorno.util.TRbPreference;
import com.dalteza.yesorno.util.TUtil;
import com.dalteza.yesorno.widget.MultiViewPager;
import com.dalteza.yesorno.widget.RecycledPagerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MainActivity extends BaseActivity {
    /**
     * Holds this activity, set in onCreate; the adapter, dialogs, toasts and both background tasks
     * use it.
     */
    private Context context;
    @BindView(R.id.vp_info)
    MultiViewPager vpInfo;
    @BindView(R.id.btn_mute)
    ImageButton btnMute;

    private SectionsPagerAdapter sectionsPagerAdapter;
    private TRbPreference preference;
    /**
     * Start and end dates the user last saw for the notice and event boards, read once in onCreate
     * with empty-string defaults and only compared here, never written.
     */
    private String prefNoticeStart, prefNoticeEnd, prefEventStart, prefEventEnd;
    @BindView(R.id.iv_new)
    ImageView ivNew;

    /**
     * Window in milliseconds for the second back press; a lastBackPressTime of 0 makes the first
     * press count as expired.
     */
    private long backPressInterval = 2000, lastBackPressTime = 0;
    private Toast toast;

    /**
     * Mute reads the stored flag and passes its inverse to setMuteView, which persists the new
     * value and starts or stops the music. The other three buttons set isMediaPlay before starting
     * their screen with CLEAR_TOP and NEW_TASK.
     */
    @OnClick({R.id.btn_mute, R.id.btn_saved, R.id.btn_setting, R.id.btn_all_menu})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_mute:
                if (!preference.getValue(TRbPreference.PREF_IS_MUTE, false))
                    setMuteView(true);
                else
                    setMuteView(false);
                break;
            case R.id.btn_saved:
                isMediaPlay = true;
                intent = new Intent(MainActivity.this, SavedTaroActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_setting:
                isMediaPlay = true;
                intent = new Intent(MainActivity.this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_all_menu:
                isMediaPlay = true;
                intent = new Intent(MainActivity.this, AllMenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Ads are initialized with the app id from resources before any other setup.
        MobileAds.initialize(this, getString(R.string.ad_app_id));
        this.context = MainActivity.this;
        this.preference = new TRbPreference(context);
        // An empty default never equals a non-empty server date, so on a fresh install any current
        // notice or event counts as new.
        prefNoticeStart = preference.getValue(TRbPreference.PREF_BOARD_NEW_NOTICE_START, "");
        prefNoticeEnd = preference.getValue(TRbPreference.PREF_BOARD_NEW_NOTICE_END, "");
        prefEventStart = preference.getValue(TRbPreference.PREF_BOARD_NEW_EVENT_START, "");
        prefEventEnd = preference.getValue(TRbPreference.PREF_BOARD_NEW_EVENT_END, "");

        //mute
        setMuteView(preference.getValue(TRbPreference.PREF_IS_MUTE, false));
        // The adapter gets the list from getMainMenu: one card per tarot type plus two trailing
        // placeholder entries.
        sectionsPagerAdapter = new SectionsPagerAdapter(MainActivity.this, getMainMenu());
        vpInfo.setAdapter(sectionsPagerAdapter);

        // Only the board task is started here; its onPostExecute starts the popup task, which
        // keeps the two requests in sequence.
        new TAsyncTask().execute();
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared and the music is stopped and released before super.onDestroy tears
        // down the activity.
        isMediaPlay = false;
        stopBgm();
        endBgm();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        TUtil.debug("isMediaPlay : " + isMediaPlay);

        super.onPause();
    }

    @Override
    protected void onResume() {
        System.gc();

        // A fresh preference helper is made on each resume, before the mute flag is read again, so
        // the icon and music follow the stored value even if another screen changed it.
        preference = new TRbPreference(MainActivity.this);
        // The badge follows the static flags that TAsyncTask set, so it stays right after
        // returning from other screens.
        if (Global.IS_NEW_NOTICE || Global.IS_NEW_EVENT) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.INVISIBLE);
        }

        //mute
        setMuteView(preference.getValue(TRbPreference.PREF_IS_MUTE, false));

        super.onResume();

        // Cleared after super.onResume and after setMuteView, so a return from another screen
        // always ends with the flag false.
        isMediaPlay = false;
    }

    /**
     * Stores the flag and updates the icon. Muting clears isMediaPlay before stopBgm; unmuting
     * calls playBgm and then clears it. Both branches leave the flag false.
     */
    public void setMuteView(boolean isMute) {
        preference.put(TRbPreference.PREF_IS_MUTE, isMute);
        if (isMute) {
            btnMute.setImageResource(R.drawable.view02_main01_topicon03_off);
            isMediaPlay = false;
            stopBgm();
        } else {
            btnMute.setImageResource(R.drawable.view02_main01_topicon03_on);
            playBgm();
            isMediaPlay = false;
        }
    }

    /**
     * Pager adapter that reuses page holders through RecycledPagerAdapter; each page is one image
     * whose tap depends on its position.
     */
    public class SectionsPagerAdapter extends RecycledPagerAdapter<SectionsPagerAdapter.ViewHolder> {
        private ArrayList<MainMenu> menus;
        private LayoutInflater inflater;

        public class ViewHolder extends RecycledPagerAdapter.ViewHolder {

            ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.img);
            }
        }

        public SectionsPagerAdapter(Context context, ArrayList<MainMenu> _menus) {
            menus = _menus;
        }

        @Override
        public int getCount() {
            // The count comes from TARO_MENU_RESID, but onBindViewHolder indexes menus by
            // position, so menus needs at least this many entries.
            return Global.TARO_MENU_RESID.size();
        }

        @Override
        public SectionsPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // The inflater is created from the first parent's context and reused for every later
            // page.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.item_main, parent, false);
            return new SectionsPagerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The item's sType is the key used to look up the page image in TARO_MENU_RESID.
            final MainMenu item = menus.get(position);

            // On OutOfMemoryError it logs, requests a collection and retries once; a second
            // failure is not caught and propagates.
            try{
                holder.imageView.setImageResource(Global.TARO_MENU_RESID.get(item.getsType()));
            } catch(OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                holder.imageView.setImageResource(Global.TARO_MENU_RESID.get(item.getsType()));
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TUtil.debug("position : " + position);
                    // The last two positions of the count are cross-promotion pages; for example,
                    // with 10 entries, position 8 and position 9 each open a dialog, while
                    // positions 0 to 7 open SelectCardActivity.
                    if (position == (Global.TARO_MENU_RESID.size() - 2)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);

                        // If the companion app is installed, the dialog offers to launch it;
                        // otherwise it offers its store page.
                        if (TUtil.isInstalledApplication(context, "com.dalteza.tarotofoz")) {
                            builder.setMessage(getString(R.string.play_tarotofoz))
                                    .setCancelable(true)
                                    .setPositiveButton(getString(R.string.dialog_ok),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {

                                                    // Any launch failure, including a missing launch
                                                    // intent, is swallowed and the dialog just closes.
                                                    try {
                                                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.dalteza.tarotofoz");
                                                        launchIntent.setAction(Intent.ACTION_MAIN);
                                                        startActivity(launchIntent);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.dialog_cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                }
                                            });

                            builder.create().show();
                        } else {
                            builder.setMessage(getString(R.string.result_move_market))
                                    .setCancelable(true)
                                    .setPositiveButton(getString(R.string.dialog_ok),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                    // A failure to open the store page is swallowed the
                                                    // same way.
                                                    try {
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalteza.tarotofoz"));
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.dialog_cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                }
                                            });

                            builder.create().show();
                        }
                    } else if (position == (Global.TARO_MENU_RESID.size() - 1)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);

                        if (TUtil.isInstalledApplication(context, "com.dalteza.baekjum")) {
                            builder.setMessage(getString(R.string.play_baekjum))
                                    .setCancelable(true)
                                    .setPositiveButton(getString(R.string.dialog_ok),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {

                                                    try {
                                                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.dalteza.baekjum");
                                                        launchIntent.setAction(Intent.ACTION_MAIN);
                                                        startActivity(launchIntent);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.dialog_cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                }
                                            });

                            builder.create().show();
                        } else {
                            builder.setMessage(getString(R.string.result_move_market))
                                    .setCancelable(true)
                                    .setPositiveButton(getString(R.string.dialog_ok),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                    try {
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalteza.baekjum"));
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.dialog_cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                }
                                            });

                            builder.create().show();
                        }
                    } else {
                        // Regular cards pass the title found by position in TARO_CARD_TITLE and
                        // the item's sType, so the title table and the menu list must share the
                        // same order.
                        MainActivity.this.isMediaPlay = true;
                        Intent myIntent = new Intent(context, SelectCardActivity.class);

                        TUtil.debug("item.getsType() : " + item.getsType());
                        myIntent.putExtra(Extras.SELECTED_CARD_TITLE, getString(Global.TARO_CARD_TITLE[position]));
                        myIntent.putExtra(Extras.SELECTED_CARD_STYPE, item.getsType());
                        startActivity(myIntent);
                    }
                }
            });

        }

        // The primary item is not tracked.
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on a data change, so pages
            // are rebuilt.
            return POSITION_NONE;
        }
    }

    /**
     * The first press records the time and shows a hint toast. A second press within the window
     * cancels the toast and exits. Example: press at 10,000 ms is stored; a press at 11,500 exits
     * because 11,500 is not above 12,000; a press at 12,500 would only show the hint again.
     */
    @Override
    public void onBackPressed() {
        if (isBackPressExpired()) {
            lastBackPressTime = System.currentTimeMillis();
            toast = Toast.makeText(context, "'이전' 버튼을 한번 더 누르면 종료 됩니다.", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            if (toast != null) {
                toast.cancel();
            }
            super.onBackPressed();
        }
    }

    private boolean isBackPressExpired() {
        // The comparison is strict, so a second press exactly 2000 ms later still exits.
        return (System.currentTimeMillis() > lastBackPressTime + backPressInterval);
    }


    /**
     * Builds one entry per TARO_STYPE with its resource title, then appends two placeholders with
     * sType "0" and "1" and empty titles, for TARO_STYPE.length + 2 entries in all. The
     * placeholder keys must also exist in TARO_MENU_RESID, or binding those pages fails.
     */
    public ArrayList<MainMenu> getMainMenu() {
        ArrayList<MainMenu> menus = new ArrayList<>();
        for (int i = 0; i < Global.TARO_STYPE.length; i++) {
            MainMenu menu = new MainMenu();
            menu.setsType(Global.TARO_STYPE[i]);
            menu.setTitle(getString(Global.TARO_CARD_TITLE[i]));
            menus.add(menu);
        }
        MainMenu menu = new MainMenu();
        menu.setsType("0");
        menu.setTitle("");
        menus.add(menu);

        MainMenu menu1 = new MainMenu();
        menu1.setsType("1");
        menu1.setTitle("");
        menus.add(menu1);

        return menus;
    }

    /**
     * Fetches the board summary off the main thread; onPostExecute runs on the main thread and
     * updates the static flags and the badge.
     */
    private class TAsyncTask extends AsyncTask<Integer, Void, NewBoardResponse> {

        @Override
        protected void onPreExecute() {
            showLoading();
            super.onPreExecute();
        }

        @Override
        protected NewBoardResponse doInBackground(Integer... params) {
            return TInterface.getNewBoard(context);
        }

        @Override
        protected void onPostExecute(NewBoardResponse response) {
            // TNetwork.RESULT_SUCC is the only result treated as success. A null response makes
            // getMsg() throw inside the try below, so no toast is shown.
            if (response != null && response.getResult() != null && response.getResult().equals(TNetwork.RESULT_SUCC)) {
                // Both flags are reset first, then each item overwrites the flag for its type. So
                // with several items of one type the last one decides that flag, while isNewCheck
                // stays true if any item was new. Example: a new notice followed by a seen notice
                // leaves IS_NEW_NOTICE false but the badge visible.
                if (response.getList() != null) {
                    Global.IS_NEW_NOTICE = false;
                    Global.IS_NEW_EVENT = false;
                    boolean isNewCheck = false;
                    for (int i = 0; i < response.getList().size(); i++) {
                        try {
                            // Any exception for an item, such as a null field or an unparsable
                            // date, skips only that item.
                            String maxEndDate = response.getList().get(i).getMAX_END_DATE();
                            boolean isComparedEndDate = isEndDateNotPassed(maxEndDate);

                            // Only type "N" is a notice; every other type is handled as an event.
                            if (response.getList().get(i).getBOARD_TYPE().equals("N")) {
                                // notice
                                TUtil.debug("mPrefNoticeStart : " + prefNoticeStart);
                                TUtil.debug("mPrefNoticeEnd : " + prefNoticeEnd);

                                // New means the end date is today or later and either stored date
                                // differs from the server's. If both stored dates match, it is not
                                // new even if still running.
                                if (isComparedEndDate && (!prefNoticeStart.equals(response.getList().get(i).getMAX_START_DATE()) ||
                                        !prefNoticeEnd.equals(response.getList().get(i).getMAX_END_DATE()))) {
                                    Global.IS_NEW_NOTICE = true;
                                    isNewCheck = true;
                                } else {
                                    Global.IS_NEW_NOTICE = false;
                                }
                            } else {
                                // event
                                if (isComparedEndDate && (!prefEventStart.equals(response.getList().get(i).getMAX_START_DATE()) ||
                                        !prefEventEnd.equals(response.getList().get(i).getMAX_END_DATE()))) {
                                    Global.IS_NEW_EVENT = true;
                                    isNewCheck = true;
                                } else {
                                    Global.IS_NEW_EVENT = false;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The badge here follows isNewCheck rather than the final Global flags.
                    if (isNewCheck) {
                        ivNew.setVisibility(View.VISIBLE);
                    } else {
                        ivNew.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                try {
                    // Shows the server's message on failure; a missing message or response is
                    // swallowed.
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }


            TUtil.debug("Global.IS_NEW_NOTICE : " + Global.IS_NEW_NOTICE);
            TUtil.debug("Global.IS_NEW_EVENT : " + Global.IS_NEW_EVENT);
            hideLoading();

            // Started after hideLoading, on both the success and failure paths, so the popup check
            // always follows the board check.
            new TPopupAsyncTask().execute();
        }
    }

    /**
     * Fetches the front event list and opens at most one popup, limited by the stored event key
     * and date.
     */
    private class TPopupAsyncTask extends AsyncTask<String, Void, NewBoardResponse> {

        @Override
        protected void onPreExecute() {
            showLoading();
            super.onPreExecute();
        }

        @Override
        protected NewBoardResponse doInBackground(String... params) {
            return TInterface.getEventPop(context);
        }

        @Override
        protected void onPostExecute(NewBoardResponse response) {
            if (response != null && response.getResult() != null && response.getResult().equals(TNetwork.RESULT_SUCC)) {
                try {
                    ArrayList<NewBoardItem> eventItem = response.getList();

                    // 리스트의 첫번째 item 만 가져옴
                    boolean isLimitDate = false;
                    // Only the first item is used. Its URL has the osType value rewritten and the
                    // Global popup parameter appended, and the result is also the key compared
                    // with the stored event. An empty list throws here and is swallowed, so
                    // nothing opens.
                    String url = eventItem.get(0).getEVENT_URL().replace("osType=1","osType=2") + Global.EVENT_POPUP_PARAM;

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = new GregorianCalendar();
                    Date today, targetDate;

                    TRbPreference preference = new TRbPreference(context);
                    String targetDateString = preference.getValue(TRbPreference.PREF_FRONT_EVENT_DATE, "");
                    String eventKey = preference.getValue(TRbPreference.PREF_FRONT_EVENT, "");

                    // Same event as stored: show it again only once 3 days have passed
                    if (eventKey != null && !eventKey.equals("") && eventKey.equals(url)) {
                        // If the stored date is empty or cannot be parsed, the exception is caught
                        // and isLimitDate stays false, so the popup opens.
                        try {
                            TUtil.debug("devtest today : " + format.format(calendar.getTime()));
                            TUtil.debug("devtest targetDate : " + targetDateString);

                            // Formatting and reparsing today drops the time of day, so the
                            // difference counts whole days from midnight. Example: a stored date
                            // two days ago gives diffDays 2, which is under 3, so the popup is
                            // held back; three days ago gives 3 and it opens.
                            today = format.parse(format.format(calendar.getTime()));
                            targetDate = format.parse(targetDateString);

                            long diff = today.getTime() - targetDate.getTime();
                            long diffDays = diff / (24 * 60 * 60 * 1000);
                            TUtil.debug("devtest diffDays : " + diffDays);

                            if(diffDays < 3){
                                isLimitDate = true;
                            }
                        } catch (Exception e) {
                        }

                        TUtil.debug("devtest isLimitDate : " + isLimitDate);

                        if (!isLimitDate) {
                            TUtil.debug("devtest eventKey : " + eventKey);
                            openFrontEvent(url);
                        }
                    } else {
                        // With no stored key, or a different event, the popup opens at once
                        // without a date check.
                        openFrontEvent(url);
                    }
                } catch (Exception e) {
                }
            }
            hideLoading();
        }
    }

    /**
     * Marks isMediaPlay and opens the event screen in front mode, with the relative URL prefixed
     * by a fixed base address.
     */
    private void openFrontEvent(String url){
        isMediaPlay = true;
        Intent intent = new Intent(MainActivity.this, FrontEventActivity.class);
        intent.putExtra(Extras.PUSH_IS_FRONT, true);
        intent.putExtra(Extras.PUSH_URL, "http://api.example" + url);
        startActivity(intent);
    }

    /**
     * Both dates are cut to the day through the same format, so the result is true when the end
     * date is today or later. Example: an end date equal to today gives equal times and returns
     * true; yesterday returns false.
     */
    private boolean isEndDateNotPassed(String endDate) {
        Calendar calendar = new GregorianCalendar();
        Date nowDate = calendar.getTime();
        Date to = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            to = dateFormat.parse(endDate);
            nowDate = dateFormat.parse(dateFormat.format(nowDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TUtil.debug("compareEndDate to.getTime() : " + to.getTime());
        TUtil.debug("compareEndDate nowDate.getTime() : " + nowDate.getTime());

        if (to != null && to.getTime() >= nowDate.getTime()) {
            return true;
        } else {
            return false;
        }
    }
}
