package com.dalteza.yesorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.dalteza.yesorno.activity.Back_ResultActivity;
import com.dalteza.yesorno.activity.IntroActivity;
import com.dalteza.yesorno.activity.KakaoLoginActivity;
import com.dalteza.yesorno.activity.ResultActivity;
import com.dalteza.yesorno.activity.ResultShareActivity;
import com.dalteza.yesorno.util.TUtil;
import com.kakao.auth.ErrorCode;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.message.template.TextTemplate;
import com.kakao.usermgmt.UserManagement;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Comes from freshResult's A01 reading: score 7 gives Yes 70 and No 30, and the last line is
     * its Cons text, with blank lines between the parts.
     */
    private static final String SHARE_TEXT = "오늘 좋은 일이 생길까?\n\nYes:70% No:30%\n\n좋은 흐름입니다.";

    static ResultShareActivity shareScreen() {
        ResultActivity result = SavedTaroTest.freshResult();
        SavedTaroTest.tapStone(result, 3);
        Flow.tap(result.findViewById(R.id.btn_share));
        return Flow.next(result, ResultShareActivity.class);
    }

    /**
     * Fills in applicationInfo with the same package name, so the package manager's lookups find
     * the package. No activity is added.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void uninstall(String packageName) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(packageName);
    }

    /**
     * Taps a network icon, then accepts the confirmation alert it opens.
     */
    static void confirm(Activity activity, int viewId) {
        Flow.tap(activity.findViewById(viewId));
        Flow.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Builds a VIEW intent whose query carries the shared type and card list.
     */
    static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("kakaoplaceholderkey://kakaolink?" + query));
    }

    @Test
    public void shareScreenGetsTheReadingAsText() {
        assertEquals(SHARE_TEXT, shareScreen().getShareText());
    }

    @Test
    public void facebookSharesTheTextOrOpensTheStore() {
        ResultShareActivity share = shareScreen();
        // With no Facebook app registered, confirming opens the store page for it.
        confirm(share, R.id.iv_sns_facebook);
        assertEquals(Uri.parse("market://details?id=com.facebook.katana"), shadowOf(share).getNextStartedActivity().getData());

        install("com.facebook.katana");
        confirm(share, R.id.iv_sns_facebook);
        assertEquals(SHARE_TEXT, share.shareDialog.getShownContent().getQuote());
        assertEquals(share.getString(R.string.result_shared_succ), ShadowToast.getTextOfLatestToast());
        assertNull(share.callbackManager);
    }

    @Test
    public void kakaoStoryLogsInSignsUpAndPosts() {
        install("com.kakao.story");
        ResultShareActivity share = shareScreen();
        confirm(share, R.id.iv_sns_kakaostory);

        // One confirmation goes through sign-up and then posts a link to the app's store page with
        // the share text.
        assertTrue(UserManagement.getInstance().isSignedUp());
        MyStoryInfo post = KakaoStoryService.getInstance().getPosts().get(0);
        assertEquals("https://play.google.com/store/apps/details?id=com.dalteza.yesorno", post.getLink());
        assertEquals(SHARE_TEXT, post.getContent());
        assertEquals(share.getString(R.string.result_shared_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedProfileRequestOpensKakaoLoginUnlessClientError() {
        install("com.kakao.story");
        ResultShareActivity share = shareScreen();
        // A profile-request failure with the unknown error code starts KakaoLoginActivity.
        UserManagement.getInstance().meError = ErrorCode.UNKNOWN_ERROR_CODE;
        confirm(share, R.id.iv_sns_kakaostory);
        assertEquals(KakaoLoginActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        UserManagement.getInstance().meError = ErrorCode.CLIENT_ERROR_CODE;
        // With the client error code, nothing is started and nothing is posted.
        confirm(share, R.id.iv_sns_kakaostory);
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals(0, KakaoStoryService.getInstance().getPosts().size());
    }

    @Test
    public void kakaoTalkSendsTheTextAndTheCardsToOpen() {
        install("com.kakao.talk");
        confirm(shareScreen(), R.id.iv_sns_kakaotalk);

        TextTemplate sent = KakaoLinkService.getInstance().getSent().get(0);
        // The text sent is the share text cut by TUtil.subStringBytes at 320.
        assertEquals(TUtil.subStringBytes(SHARE_TEXT, 320), sent.getText());
        // The execution params carry the type and the comma-joined cards, so a shared link can
        // reopen the same reading.
        assertEquals("SELECTED_CARD_STYPE=A01&SELECTED_CARD_INDEX=3,17", sent.getLink().getAndroidExecutionParams());
    }

    @Test
    public void sharedLinkOpensTheReadingWithoutSaving() throws Exception {
        Intent link = link("SELECTED_CARD_STYPE=A05&SELECTED_CARD_INDEX=3,17");
        // The manifest's intent filter sends this link to ResultShareActivity, which passes it on
        // to ResultActivity.
        assertEquals(ResultShareActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(link, 0).get(0).activityInfo.name);
        ResultShareActivity share = Robolectric.buildActivity(ResultShareActivity.class, link).setup().get();
        ResultActivity result = Flow.next(share, ResultActivity.class);

        TextView cons = result.findViewById(R.id.tv_cons);
        Flow.until(() -> cons.getText().length() > 0, "the reading");
        JSONObject reading = new JSONObject(StandIn.get("http://bless.app.example/GodBless.asp?sType=A05&selectedNum=03!17"));
        assertEquals(reading.getString("Cons"), cons.getText().toString());
        assertEquals(R.drawable.view06_result_zeus_stone04, ReadingTest.drawableOf(result, R.id.iv_stone));
        // A reading opened from a link shows the unlocked stone, and the stone can't be tapped.
        assertFalse(result.findViewById(R.id.iv_stone).isClickable());
    }

    @Test
    public void linkWithoutTypeOrCardsGoesToTheIntro() {
        // Three queries are tried: one lacks the type, one lacks the cards, and one names type
        // A99. Each is opened on both result screens, six cases in all.
        for (String query : new String[] {"SELECTED_CARD_INDEX=3,17", "SELECTED_CARD_STYPE=A05",
                "SELECTED_CARD_STYPE=A99&SELECTED_CARD_INDEX=3,17"}) {
            for (Class<? extends Activity> screen : java.util.Arrays.asList(ResultActivity.class, Back_ResultActivity.class)) {
                Activity result = Robolectric.buildActivity(screen, link(query)).setup().get();
                // In every case the screen finishes itself and starts IntroActivity.
                assertTrue(result.isFinishing());
                assertEquals(IntroActivity.class.getName(), Flow.nextStarted(result).getComponent().getClassName());
            }
        }
    }
}
