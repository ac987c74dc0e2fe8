/*
 * Checks how the board summaries drive the main screen's new badge and its front event popup. Each
 * test writes board rows through StandIn.writeBoards and starts MainActivity through
 * Flow.startMain, which waits for both server checks. It then reads the Global flags, the badge's
 * visibility, the started intent and the saved preferences. Dates are built by day relative to
 * today, so the cases never go stale.
 */
package com.dalteza.yesorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalteza.yesorno.activity.FrontEventActivity;
import com.dalteza.yesorno.activity.MainActivity;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.util.TRbPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    /**
     * The key the popup stores for event 7, which is the event
     * eventPopupShowsTheNewestEventUntilPutOff expects to be chosen.
     */
    private static final String EVENT_KEY = "/view/event.do?seq=7&osType=2&popType=2";

    private final TRbPreference preference = new TRbPreference(RuntimeEnvironment.getApplication());

    /**
     * Today plus fromToday as an ISO date, e.g. day(-1) is yesterday in yyyy-MM-dd form; MenuTest
     * uses it too.
     */
    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    @Test
    public void newBoardShowsTheBadgeUntilItsDatesAreStored() throws Exception {
        // The notice started yesterday and runs ten more days, while the event ended twenty days
        // ago, so only the notice is new.
        StandIn.writeBoards("N|1|" + day(-1) + "|" + day(10) + "|공지", "E|2|" + day(-30) + "|" + day(-20) + "|지난 이벤트");
        MainActivity main = Flow.startMain();
        assertTrue(Global.IS_NEW_NOTICE);
        assertFalse(Global.IS_NEW_EVENT);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new).getVisibility());

        // Storing the board's own dates is what WebViewActivity does after a visit; the next start
        // then finds nothing new.
        preference.put(TRbPreference.PREF_BOARD_NEW_NOTICE_START, day(-1));
        preference.put(TRbPreference.PREF_BOARD_NEW_NOTICE_END, day(10));
        main = Flow.startMain();
        assertFalse(Global.IS_NEW_NOTICE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_new).getVisibility());
    }

    @Test
    public void eventPopupShowsTheNewestEventUntilPutOff() throws Exception {
        // Three events, starting five days ago, yesterday and tomorrow; the popup must pick event
        // 7, the latest that has already started.
        StandIn.writeBoards("E|3|" + day(-5) + "|" + day(5) + "|이전 이벤트", "E|7|" + day(-1) + "|" + day(5) + "|새 이벤트",
                "E|9|" + day(1) + "|" + day(9) + "|다음 이벤트");
        Intent popup = Flow.nextStarted(Flow.startMain());
        assertEquals(FrontEventActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("http://api.example" + EVENT_KEY, popup.getStringExtra(Extras.PUSH_URL));

        FrontEventActivity event = Robolectric.buildActivity(FrontEventActivity.class, popup).setup().get();
        // The put-off tap stores this event's key and today's date, and the next start opens no
        // popup.
        Flow.tap(event.findViewById(R.id.btn_after_show));
        assertEquals(EVENT_KEY, preference.getValue(TRbPreference.PREF_FRONT_EVENT, ""));
        assertEquals(day(0), preference.getValue(TRbPreference.PREF_FRONT_EVENT_DATE, ""));
        assertNull(shadowOf(Flow.startMain()).getNextStartedActivity());

        // A second tap on the same button clears the stored key, so the next start shows the popup
        // again.
        Flow.tap(event.findViewById(R.id.btn_after_show));
        assertEquals("", preference.getValue(TRbPreference.PREF_FRONT_EVENT, ""));
        assertNotNull(shadowOf(Flow.startMain()).getNextStartedActivity());
    }

    @Test
    public void putOffLastsThreeDaysAndOnlyForThatEvent() throws Exception {
        StandIn.writeBoards("E|7|" + day(-1) + "|" + day(5) + "|새 이벤트");
        preference.put(TRbPreference.PREF_FRONT_EVENT, EVENT_KEY);
        preference.put(TRbPreference.PREF_FRONT_EVENT_DATE, day(-2));
        assertNull(shadowOf(Flow.startMain()).getNextStartedActivity());

        // Put off three days ago the popup returns, while two days ago it stayed hidden.
        preference.put(TRbPreference.PREF_FRONT_EVENT_DATE, day(-3));
        assertNotNull(shadowOf(Flow.startMain()).getNextStartedActivity());

        preference.put(TRbPreference.PREF_FRONT_EVENT_DATE, day(0));
        // A put-off for event 3 made today does not hide event 7.
        preference.put(TRbPreference.PREF_FRONT_EVENT, "/view/event.do?seq=3&osType=2&popType=2");
        assertNotNull(shadowOf(Flow.startMain()).getNextStartedActivity());
    }
}
