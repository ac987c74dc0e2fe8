package com.dalteza.yesorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalteza.yesorno.activity.MainActivity;
import com.dalteza.yesorno.activity.ResultActivity;
import com.dalteza.yesorno.activity.SavedTaroActivity;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.db.DBHandler;
import com.dalteza.yesorno.db.DBHelper;
import com.dalteza.yesorno.db.struct.SavedTaro;
import com.dalteza.yesorno.dialog.TSaveDialog;
import com.dalteza.yesorno.network.vo.DefaultResponse;
import com.dalteza.yesorno.util.TUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedTaroTest {
    /**
     * Used only to seed rows and read them back. emptyTable clears the saved-reading table before
     * each test, so the row counts asserted below start from zero.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication(), true);

    /**
     * Runs before every test, so each test's counts and orderings include only the rows that test
     * inserted or saved.
     */
    @Before
    public void emptyTable() {
        // The database is a real file on this machine (DBHelper's absolute path) and outlives a run.
        new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete(DBHelper.TABLE_SAVED_TARO, null, null);
    }

    /**
     * A fresh result for A01 with cards 3 and 17, as SolveLoadingActivity hands it on.
     */
    static ResultActivity freshResult() {
        DefaultResponse response = new DefaultResponse();
        response.setResult("0000");
        // Score 7 is what becomes "Yes:70% No:30%" in ShareTest's share text. The reopened-reading
        // test checks the same rule as Score times 10 followed by a percent sign.
        response.setScore("7");
        // This text is checked as the last line of ShareTest's share text.
        response.setCons("좋은 흐름입니다.");
        // Starts from ReadingTest's intent for type A01 and adds the response under the extra that
        // the result screen is built from.
        Intent intent = ReadingTest.reading("A01").putExtra(Extras.TARO_LIST_DEFAULT, response);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and can take taps when it is returned.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /**
     * Each tap lowers the count of taps still needed. Three taps from a fresh screen unlock saving
     * and sharing.
     */
    static void tapStone(ResultActivity result, int times) {
        for (int i = 0; i < times; i++) {
            Flow.tap(result.findViewById(R.id.iv_stone));
        }
    }

    /**
     * Callers must tap the stone three times first. Without that, the save button only shows a
     * toast, and getLatestDialog would not return a fresh save dialog. The dialog is returned with
     * its title filled in but neither button pressed, so the caller chooses save or cancel.
     */
    private static Dialog saveDialog(ResultActivity result, String title) {
        Flow.tap(result.findViewById(R.id.btn_save));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title)).setText(title);
        return dialog;
    }

    /**
     * Builds a record for direct insertion without the UI. No title is set here, so what the list
     * shows depends on customTitle: an empty one is listed as "제목 없음".
     */
    private static SavedTaro row(String type, String cards, String customTitle, String regDate) {
        SavedTaro taro = new SavedTaro();
        taro.setsType(type);
        taro.setSelectedNum(cards);
        taro.setCustomTitle(customTitle);
        taro.setRegDate(regDate);
        return taro;
    }

    /**
     * One tap between the two toasts lowers the count from 3 to 2. The save and share buttons
     * therefore read the same counter.
     */
    @Test
    public void stoneTapsUnlockSavingAndSharing() {
        ResultActivity result = freshResult();
        Flow.tap(result.findViewById(R.id.btn_save));
        assertEquals("스톤을 3번 더 터치해 주세요.", ShadowToast.getTextOfLatestToast());

        tapStone(result, 1);
        Flow.tap(result.findViewById(R.id.btn_share));
        assertEquals("스톤을 2번 더 터치해 주세요.", ShadowToast.getTextOfLatestToast());

        tapStone(result, 2);
        // After the third tap, both the stone image and the top area's background switch to their
        // unlocked drawables.
        assertEquals(R.drawable.view06_result_zeus_stone04, ReadingTest.drawableOf(result, R.id.iv_stone));
        assertEquals(R.drawable.view06_result_zeus_bg02,
                shadowOf(result.findViewById(R.id.ll_top).getBackground()).getCreatedFromResId());
        Flow.tap(result.findViewById(R.id.btn_save));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savingStoresTheReadingOnce() {
        ResultActivity result = freshResult();
        tapStone(result, 3);
        Dialog dialog = saveDialog(result, "내 질문");
        Flow.tap(dialog.findViewById(R.id.save));
        assertEquals(result.getString(R.string.saved_taro_question_succ), ShadowToast.getTextOfLatestToast());
        List<SavedTaro> rows = db.selectSavedTaroAll();
        assertEquals(1, rows.size());
        assertEquals("A01", rows.get(0).getsType());
        // The two cards are stored as a single comma-joined string, in the order of the reading.
        assertEquals("3,17", rows.get(0).getSelectedNum());
        // The stored title is the menu title string for A01, not the text typed in the dialog; the
        // typed text goes to customTitle.
        assertEquals(result.getString(R.string.main_menu_title_01), rows.get(0).getTitle());
        assertEquals("내 질문", rows.get(0).getCustomTitle());
        // regDate is compared with TUtil.getToday, so it must use that same format.
        assertEquals(TUtil.getToday(result), rows.get(0).getRegDate());

        // Pressing save again on a screen that has already saved gives the duplicate toast and
        // adds no row.
        Flow.tap(result.findViewById(R.id.btn_save));
        assertEquals(result.getString(R.string.saved_taro_question_overlap), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.selectSavedTaroAll().size());

        // A second screen with the same reading is canceled out of its dialog, and the row count
        // stays at one, so cancel writes nothing.
        ResultActivity other = freshResult();
        tapStone(other, 3);
        Flow.tap(saveDialog(other, "취소할 질문").findViewById(R.id.cancel));
        assertEquals(1, db.selectSavedTaroAll().size());
    }

    /**
     * The dialog object is reused across shows. Showing it again after close must leave one child
     * under the content view, not a second copy of the form.
     */
    @Test
    public void saveDialogShownAgainHoldsOneForm() {
        TSaveDialog dialog = new TSaveDialog();
        ResultActivity result = freshResult();
        dialog.showSaveDialog(result, view -> { });
        dialog.close();
        dialog.showSaveDialog(result, view -> { });
        assertEquals(1, ((ViewGroup) dialog.saveDialog.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void theThirtyFirstSaveDropsTheOldest() {
        // Seeds 30 rows with minute stamps 00 to 29, zero-padded by fillZero, so "질문 0" is the
        // oldest and "질문 29" the newest.
        for (int i = 0; i < 30; i++) {
            db.insertSavedTaro(row("A02", "1,2", "질문 " + i, "2026-01-01 10:" + TUtil.fillZero(i)));
        }
        ResultActivity result = freshResult();
        tapStone(result, 3);
        Flow.tap(saveDialog(result, "새 질문").findViewById(R.id.save));

        List<SavedTaro> rows = db.selectSavedTaroAll();
        // The save makes 31 rows in total, and one is dropped to keep 30. The new row comes first,
        // and "질문 0" is gone, so the last row is "질문 1".
        assertEquals(30, rows.size());
        assertEquals("새 질문", rows.get(0).getCustomTitle());
        assertEquals("질문 1", rows.get(29).getCustomTitle());
    }

    @Test
    public void savedListShowsNewestFirstAndDeletesOnlyOnOk() {
        db.insertSavedTaro(row("A01", "3,17", "첫 질문", "2026-12-01 10:00"));
        db.insertSavedTaro(row("A02", "5,8", "", "2026-12-02 10:00"));
        MainActivity main = Flow.startMain();
        Flow.tap(main.findViewById(R.id.btn_saved));
        SavedTaroActivity saved = Flow.next(main, SavedTaroActivity.class);
        RecyclerView list = saved.findViewById(R.id.rv_saved_list);
        // The later A02 row is listed first. Its empty custom title shows as "제목 없음", followed by
        // a space and its date.
        assertEquals("제목 없음 2026-12-02 10:00", rowText(list, 0));
        assertEquals("첫 질문 2026-12-01 10:00", rowText(list, 1));
        // The list image follows the row's type: row 0 is A02 and gets the second list image.
        assertEquals(R.drawable.view04_main03_list_img02,
                shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

        list.getChildAt(0).findViewById(R.id.del).performClick();
        // The negative button closes the dialog and keeps both rows.
        Flow.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.del).performClick();
        // The positive button removes the row from both the adapter and the database. Row 0 is
        // A02, so "첫 질문" is left.
        Flow.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, db.selectSavedTaroAll().size());
        assertEquals("첫 질문", db.selectSavedTaroAll().get(0).getCustomTitle());
    }

    /**
     * Clicking a saved row opens ResultActivity, which asks the server for the reading. Flow.until
     * waits until the Cons text has arrived.
     */
    @Test
    public void reopenedReadingIsFetchedAgainAndCannotBeSavedTwice() throws Exception {
        db.insertSavedTaro(row("A04", "3,17", "다시 볼 질문", "2026-12-01 10:00"));
        SavedTaroActivity saved = Robolectric.buildActivity(SavedTaroActivity.class).setup().get();
        RecyclerView list = saved.findViewById(R.id.rv_saved_list);
        list.getChildAt(0).performClick();

        ResultActivity result = Flow.next(saved, ResultActivity.class);
        TextView cons = result.findViewById(R.id.tv_cons);
        Flow.until(() -> cons.getText().length() > 0, "the reading");
        // Fetches the same reading directly for comparison. In this query, each card is
        // zero-padded to two digits and the cards are joined with an exclamation mark, unlike the
        // comma form stored in the row.
        JSONObject reading = new JSONObject(StandIn.get("http://bless.app.example/GodBless.asp?sType=A04&selectedNum=03!17"));
        assertEquals(reading.getString("Cons"), cons.getText().toString());
        assertEquals(reading.getInt("Score") * 10 + "%", ((TextView) result.findViewById(R.id.tv_yes_per)).getText().toString());
        // A reopened reading starts with the stone already unlocked, and the save button is hidden
        // because the reading is already stored.
        assertEquals(R.drawable.view06_result_zeus_stone04, ReadingTest.drawableOf(result, R.id.iv_stone));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.btn_save).getVisibility());
    }

    /**
     * Reads only children the RecyclerView has laid out, so index is a position among the visible
     * rows.
     */
    private static String rowText(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        return ((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.date)).getText();
    }
}
