/*
 * Exercises the tutorial, the main screen, the all-menu screen and the settings. It checks which
 * tiles and buttons open which screens with which extras, and how the tiles for the two other apps
 * either launch an installed app or open its store page after an OK dialog. It also covers mute as
 * shared by main and settings, the two-press exit, and how opening the notice page marks the
 * notice board as seen. Screens are reached as on a device: a view is tapped through Flow, and the
 * next activity is built from the intent the app sent.
 */
package com.dalteza.yesorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalteza.yesorno.activity.AllMenuActivity;
import com.dalteza.yesorno.activity.BaseActivity;
import com.dalteza.yesorno.activity.MainActivity;
import com.dalteza.yesorno.activity.SelectCardActivity;
import com.dalteza.yesorno.activity.SettingActivity;
import com.dalteza.yesorno.activity.TutorialActivity;
import com.dalteza.yesorno.activity.WebViewActivity;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.util.TRbPreference;
import com.dalteza.yesorno.widget.RecycledPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final TRbPreference preference = new TRbPreference(RuntimeEnvironment.getApplication());

    /**
     * Builds the page for position through the pager's own RecycledPagerAdapter and returns its
     * root view. Each call binds a holder, either new or one left by destroyItem, and adds its
     * view to the pager.
     */
    private static View tile(MainActivity main, int position) {
        RecycledPagerAdapter<?> adapter = (RecycledPagerAdapter<?>) ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_info)).getAdapter();
        return ((RecycledPagerAdapter.ViewHolder) adapter.instantiateItem(main.findViewById(R.id.vp_info), position)).itemView;
    }

    /**
     * Answers the latest dialog with OK and returns its message.
     */
    private static String answerOk() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // Flow.tap also runs the main looper, so the dialog's action has already started its
        // activity when the caller checks.
        Flow.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    /**
     * Makes packageName look installed and launchable. ShareTest.install adds the package, and a
     * launcher activity with a MAIN/LAUNCHER filter lets the package manager build a launch intent
     * for it.
     */
    private static ComponentName installLaunchable(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShareTest.install(packageName);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    @Test
    public void tutorialShowsZeusAndOkOpensMain() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        List<Integer> zeus = Arrays.asList(R.drawable.view01_zeus01, R.drawable.view01_zeus02, R.drawable.view01_zeus03,
                R.drawable.view01_zeus04, R.drawable.view01_zeus05, R.drawable.view01_zeus06);
        // The tutorial picks one of six Zeus images, so any of them passes.
        assertTrue(zeus.contains(ReadingTest.drawableOf(tutorial, R.id.iv_zeus)));

        Flow.tap(tutorial.findViewById(R.id.btn_ok));
        // OK records that the tutorial was shown before it opens main.
        assertTrue(preference.getValue(TRbPreference.PREF_IS_TUTORIAL_SHOW, false));
        Flow.next(tutorial, MainActivity.class);
    }

    @Test
    public void mainPagerShowsNineTilesAndATypeTileOpensItsCards() {
        MainActivity main = Flow.startMain();
        List<Integer> tiles = Arrays.asList(R.drawable.view02_main01_m01, R.drawable.view02_main01_m02, R.drawable.view02_main01_m03,
                R.drawable.view02_main01_m04, R.drawable.view02_main01_m05, R.drawable.view02_main01_m06,
                R.drawable.view02_main01_m07, R.drawable.view02_main01_oz, R.drawable.view02_main01_100);
        // Positions 0 to 6 are the question types; 7 and 8 are the tiles for the other apps that
        // otherAppTilesLaunchTheAppOrOpenItsStorePage taps.
        assertEquals(9, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_info)).getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals((int) tiles.get(i), shadowOf(((android.widget.ImageView) tile(main, i)).getDrawable()).getCreatedFromResId());
        }

        // Tile 2 is the third type, so the card screen gets type A03 and the third menu title.
        Flow.tap(tile(main, 2));
        Intent select = Flow.nextStarted(main);
        assertEquals(SelectCardActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("A03", select.getStringExtra(Extras.SELECTED_CARD_STYPE));
        assertEquals(main.getString(R.string.main_menu_title_03), select.getStringExtra(Extras.SELECTED_CARD_TITLE));
    }

    @Test
    public void otherAppTilesLaunchTheAppOrOpenItsStorePage() {
        MainActivity main = Flow.startMain();
        // Drops whatever main started while starting up, so the next intent read is the one from
        // the tile.
        shadowOf(main).clearNextStartedActivities();
        // The app behind tile 7 isn't installed, so OK opens its store page.
        Flow.tap(tile(main, 7));
        assertEquals(main.getString(R.string.result_move_market), answerOk());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dalteza.tarotofoz"),
                shadowOf(main).getNextStartedActivity().getData());

        // The app behind tile 8 is installed and launchable, so OK starts it by its launcher
        // component.
        ComponentName baekjum = installLaunchable("com.dalteza.baekjum");
        Flow.tap(tile(main, 8));
        assertEquals(main.getString(R.string.play_baekjum), answerOk());
        assertEquals(baekjum, shadowOf(main).getNextStartedActivity().getComponent());

        // On the all-menu screen, tiles 8 and 9 reach the same two apps in the other order.
        AllMenuActivity menu = Robolectric.buildActivity(AllMenuActivity.class).setup().get();
        ComponentName tarotofoz = installLaunchable("com.dalteza.tarotofoz");
        Flow.tap(menu.findViewById(R.id.iv_menu_8));
        assertEquals(menu.getString(R.string.play_tarotofoz), answerOk());
        assertEquals(tarotofoz, shadowOf(menu).getNextStartedActivity().getComponent());

        // Once uninstalled, the app behind tile 9 falls back to its store page.
        ShareTest.uninstall("com.dalteza.baekjum");
        Flow.tap(menu.findViewById(R.id.iv_menu_9));
        assertEquals(menu.getString(R.string.result_move_market), answerOk());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dalteza.baekjum"),
                shadowOf(menu).getNextStartedActivity().getData());
    }

    @Test
    public void allMenuTilesOpenEachTypeAndBackCloses() {
        MainActivity main = Flow.startMain();
        shadowOf(main).clearNextStartedActivities();
        Flow.tap(main.findViewById(R.id.btn_all_menu));
        AllMenuActivity menu = Flow.next(main, AllMenuActivity.class);
        // Tiles 1 to 7 map in order to Global.TARO_STYPE[0] to [6].
        int[] tiles = {R.id.iv_menu_1, R.id.iv_menu_2, R.id.iv_menu_3, R.id.iv_menu_4, R.id.iv_menu_5, R.id.iv_menu_6, R.id.iv_menu_7};
        for (int i = 0; i < tiles.length; i++) {
            Flow.tap(menu.findViewById(tiles[i]));
            Intent select = Flow.nextStarted(menu);
            assertEquals(SelectCardActivity.class.getName(), select.getComponent().getClassName());
            assertEquals(Global.TARO_STYPE[i], select.getStringExtra(Extras.SELECTED_CARD_STYPE));
        }
        Flow.tap(menu.findViewById(R.id.btn_back));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void muteButtonsFlipTheMusic() {
        MainActivity main = Flow.startMain();
        // Mute is stored in the preference, switches main's icon to off and stops the shared
        // player. Settings, built afterwards, reads the same preference.
        Flow.tap(main.findViewById(R.id.btn_mute));
        assertTrue(preference.getValue(TRbPreference.PREF_IS_MUTE, false));
        assertEquals(R.drawable.view02_main01_topicon03_off, ReadingTest.drawableOf(main, R.id.btn_mute));
        assertFalse(BaseActivity.mMediaPlayer.isPlaying());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.drawable.view07_setting_btn_off, ReadingTest.drawableOf(setting, R.id.btn_bgm));
        // Turning music on in settings clears the flag and starts the same shared player again.
        Flow.tap(setting.findViewById(R.id.btn_bgm));
        assertFalse(preference.getValue(TRbPreference.PREF_IS_MUTE, true));
        assertEquals(R.drawable.view07_setting_btn_on, ReadingTest.drawableOf(setting, R.id.btn_bgm));
        assertTrue(BaseActivity.mMediaPlayer.isPlaying());
    }

    @Test
    public void backOnMainAsksOnceMoreWithinTwoSeconds() throws Exception {
        MainActivity main = Flow.startMain();
        // The first back press only shows the warning toast and keeps main open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("'이전' 버튼을 한번 더 누르면 종료 됩니다.", ShadowToast.getTextOfLatestToast());

        // MainActivity reads the wall clock.
        Thread.sleep(2100);
        // After more than two seconds the first press only warns again; a second press right
        // behind it finishes main.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noticePageMarksTheNoticeBoardAsSeen() throws Exception {
        // A current notice and a current event, so both boards count as new when main starts.
        StandIn.writeBoards("N|1|" + BoardTest.day(-1) + "|" + BoardTest.day(10) + "|공지",
                "E|2|" + BoardTest.day(-2) + "|" + BoardTest.day(10) + "|이벤트");
        MainActivity main = Flow.startMain();
        shadowOf(main).clearNextStartedActivities();
        Flow.tap(main.findViewById(R.id.btn_setting));
        SettingActivity setting = Flow.next(main, SettingActivity.class);
        // Settings shows the app version and a new mark on the notice row.
        assertEquals("ver. 1.0", ((TextView) setting.findViewById(R.id.tv_ver)).getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_new_noti).getVisibility());

        Flow.tap(setting.findViewById(R.id.ll_list_03));
        WebViewActivity notice = Flow.next(setting, WebViewActivity.class);
        // The notice board is loaded with the same osType and appType query that WebViewActivity
        // appends.
        assertEquals("http://api.app.example/view/seeNotice.do?osType=2&appType=F",
                shadowOf((android.webkit.WebView) notice.findViewById(R.id.webview)).getLastLoadedUrl());
        // The newest analytics log is the notice page's id from Global.PAGE_IDENTITY.
        assertEquals("God_015_000", ShadowLog.getLogsForTag("FirebaseAnalytics").get(ShadowLog.getLogsForTag("FirebaseAnalytics").size() - 1).msg);
        // WebViewActivity's board fetch runs on its own thread; this waits for it to store the
        // notice dates and clear the flag.
        Flow.until(() -> !Global.IS_NEW_NOTICE, "the notice board to be marked as seen");
        assertEquals(BoardTest.day(-1), preference.getValue(TRbPreference.PREF_BOARD_NEW_NOTICE_START, ""));
        assertEquals(BoardTest.day(10), preference.getValue(TRbPreference.PREF_BOARD_NEW_NOTICE_END, ""));
        // Only the notice board was visited, so the event flag stays on.
        assertTrue(Global.IS_NEW_EVENT);

        // A fresh start compares the board with the stored dates and leaves the notice flag off.
        Flow.startMain();
        assertFalse(Global.IS_NEW_NOTICE);
    }
}
