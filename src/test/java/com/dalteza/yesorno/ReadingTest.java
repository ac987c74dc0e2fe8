/*
 * Follows a reading from picking two cards to the result screen, and checks the failure paths. The
 * result screen must show what the server returns for the chosen type and card pair. A reading
 * that fails, whether opened fresh or reopened as saved, must close its screen with the
 * network-error toast and open nothing.
 */
package com.dalteza.yesorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalteza.yesorno.activity.ResultActivity;
import com.dalteza.yesorno.activity.SelectCardActivity;
import com.dalteza.yesorno.activity.SolveLoadingActivity;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.util.TUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void twoPickedCardsGetTheServersReading() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCardActivity.class)
                .putExtra(Extras.SELECTED_CARD_STYPE, "A03")
                .putExtra(Extras.SELECTED_CARD_TITLE, "돈이 들어올까?");
        SelectCardActivity select = Robolectric.buildActivity(SelectCardActivity.class, intent).setup().get();
        GridView grid = select.findViewById(R.id.gv_menu);
        // Cards can be picked only once the shuffle has ended and the grid shows at least two
        // cards.
        Flow.until(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 1, "the shuffle to end");
        grid.getChildAt(0).findViewById(R.id.card).performClick();
        grid.getChildAt(1).findViewById(R.id.card).performClick();

        SolveLoadingActivity loading = Flow.next(select, SolveLoadingActivity.class);
        // The picked indices depend on the shuffle, so they are read from the intent to rebuild
        // the expected request.
        ArrayList<Integer> cards = loading.getIntent().getIntegerArrayListExtra(Extras.SELECTED_CARD_INDEX);
        ResultActivity result = Flow.next(loading, ResultActivity.class);

        // Fetches the same reading directly through StandIn.get. The card numbers are zero-filled
        // by TUtil.fillZero and joined by '!'.
        JSONObject reading = new JSONObject(StandIn.get("http://bless.app.example/GodBless.asp?sType=A03&selectedNum="
                + TUtil.fillZero(cards.get(0)) + "!" + TUtil.fillZero(cards.get(1))));
        // Score times ten is the yes share: a Score of 7 gives 70% yes and 30% no, and the yes
        // image is on only above 50.
        int yes = reading.getInt("Score") * 10;
        assertEquals(yes + "%", ((TextView) result.findViewById(R.id.tv_yes_per)).getText().toString());
        assertEquals((100 - yes) + "%", ((TextView) result.findViewById(R.id.tv_no_per)).getText().toString());
        assertEquals(reading.getString("Cons"), ((TextView) result.findViewById(R.id.tv_cons)).getText().toString());
        assertEquals(yes > 50 ? R.drawable.view06_result_yes_on : R.drawable.view06_result_yes_off, drawableOf(result, R.id.iv_yes));
        // Each card's big front image is looked up by its index in Global.CARD_FRONT_BIG_RESID.
        assertEquals((int) Global.CARD_FRONT_BIG_RESID.get(cards.get(0)), drawableOf(result, R.id.iv_card1));
        assertEquals((int) Global.CARD_FRONT_BIG_RESID.get(cards.get(1)), drawableOf(result, R.id.iv_card2));
    }

    @Test
    public void failedReadingShowsTheNetworkErrorAndNoResult() throws Exception {
        // StandIn.down runs the check while requests fail.
        StandIn.down(() -> assertNetworkError(Robolectric.buildActivity(SolveLoadingActivity.class, reading("A01")).setup().get()));
        // Reachable, but the server refuses an unknown type.
        assertNetworkError(Robolectric.buildActivity(SolveLoadingActivity.class, reading("A99")).setup().get());
        // A saved reading is fetched again when reopened.
        StandIn.down(() -> assertNetworkError(Robolectric.buildActivity(ResultActivity.class,
                reading("A01").putExtra(Extras.IS_SAVED_TARO, true)).setup().get()));
    }

    static Intent reading(String type) {
        // The fixed cards 3 and 17 give every failure case the same request.
        ArrayList<Integer> cards = new ArrayList<>(java.util.Arrays.asList(3, 17));
        return new Intent().putExtra(Extras.SELECTED_CARD_STYPE, type).putExtra(Extras.SELECTED_CARD_INDEX, cards);
    }

    private static void assertNetworkError(android.app.Activity activity) {
        // Waits for the screen to finish by itself, then requires the network_error toast and no
        // started activity.
        Flow.until(activity::isFinishing, "the screen to close");
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The resource id the ImageView's drawable was created from, as Robolectric records it;
     * MenuTest uses it too.
     */
    static int drawableOf(android.app.Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
