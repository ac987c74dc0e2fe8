/*
 * Shows the yes/no outcome of a two-card reading, which the user reveals by tapping a stone image
 * through four stages before sharing or saving it. onCreate takes the card type, card indices and
 * server response from the launching intent, or rebuilds the indices from a shared-link URI. For
 * shared links and saved readings it jumps the stone to its last image and fetches the result
 * again in TAsyncTask before initView fills the screen. initView also starts loading an
 * interstitial ad. Leaving through back or close waits up to three seconds for that ad on a worker
 * thread, and the main-thread handler acts on the outcome.
 */
package com.dalteza.yesorno.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.db.DBInit;
import com.dalteza.yesorno.db.struct.SavedTaro;
import com.dalteza.yesorno.dialog.TSaveDialog;
import com.dalteza.yesorno.network.TInterface;
import com.dalteza.yesorno.network.vo.DefaultResponse;
import com.dalteza.yesorno.util.TDeviceUtil;
import com.dalteza.yesorno.util.TRbPreference;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;

public class Back_ResultActivity extends BaseActivity {
    /**
     * Separator between card indices in the shared-link query parameter: "3,15" splits into [3,
     * 15].
     */
    public static final String KAKAO_PARAM_CARDNUM_SPLIT = ",";
    private Context context;
    /**
     * Launch intent captured in onCreate. The link branch and TAsyncTask write parsed cards and
     * the response back into it, and the share button forwards all of its extras to the share
     * screen.
     */
    private Intent intent;
    @BindView(R.id.iv_stone)
    ImageView ivStone;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.iv_card1)
    ImageView ivCard1;
    @BindView(R.id.iv_card2)
    ImageView ivCard2;
    @BindView(R.id.iv_yes)
    ImageView ivYes;
    @BindView(R.id.tv_yes_per)
    TextView tvYesPer;
    @BindView(R.id.tv_no_per)
    TextView tvNoPer;
    @BindView(R.id.tv_cons)
    TextView tvCons;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.ll_body)
    RelativeLayout llBody;
    @BindView(R.id.sv_body)
    ScrollView svBody;

    /**
     * Indices of the chosen cards; initView reads positions 0 and 1, so the list needs at least
     * two entries.
     */
    private ArrayList<Integer> selectedCards;
    private DefaultResponse response;
    private boolean isSavedTaro;
    private boolean isSaveDisabled;
    private boolean isAlreadySaved;
    /**
     * title is the localized reading title looked up from cardType; it is passed to the share
     * screen and stored with a saved reading.
     */
    private String cardType, title;
    /**
     * Current stone stage: 0 to 3 index stoneImages, and 4 means the reveal has finished with the
     * final sound and background. Share and save unlock once the stage reaches 3.
     */
    private int stoneIndex = 0;
    private int[] stoneImages = new int[]{
            R.drawable.view06_result_zeus_stone01,
            R.drawable.view06_result_zeus_stone02,
            R.drawable.view06_result_zeus_stone03,
            R.drawable.view06_result_zeus_stone04};
    private SoundPool stoneSoundPool1;
    private SoundPool stoneSoundPool2;
    private int stoneSoundId1, stoneSoundId2;
    private int stoneStreamId1;
    private TRbPreference preference;
    private boolean isMuted;
    //AD
    private InterstitialAd interstitialAd;
    /**
     * Set by the ad listener when loading fails; onBackPressed then skips the wait and leaves at
     * once.
     */
    private boolean adFailed = false;
    /**
     * Set when the ad arrives; the polling thread checks it every 100 ms.
     */
    private boolean adLoaded = false;
    /**
     * Loop condition for the polling thread, cleared when it posts either outcome.
     */
    private boolean keepPolling = true;
    /**
     * Upper limit of the ad wait: 3000 ms, which is 30 polls of 100 ms.
     */
    private final int adWaitMillis = 1000 * 3;
    private int elapsedMillis = 0;

    /**
     * Created with the activity on the main thread, so messages posted by the polling thread are
     * handled on the UI thread, where the ad can be shown and the activity finished. what 0 means
     * the ad is ready; any other value leaves without an ad.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0) {
                //광고가 로드 된 경우 광고를 show 한다.
                sendAnalytics(Global.PAGE_IDENTITY.get("ad02_" + cardType));
                interstitialAd.show();
            }else{
                //광고가 로드 되지 않은 경우 Main 으로 이동한다.
                isMediaPlay = true;
                // isMediaPlay is raised first to mark that this screen is leaving on purpose;
                // onResume clears it again.
                finish();
            }
        }
    };

    /**
     * Finishes through finishActivity and restarts IntroActivity at the top of a new task. Used
     * when a shared link lacks the card type or cards, or when parsing it fails.
     */
    private void goToIntro() {
        finishActivity();
        Intent successIntent = new Intent(context, IntroActivity.class);
        successIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        successIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(successIntent);
    }

    /**
     * Needs response, selectedCards, the bound views and interstitialAd to be set, since it reads
     * all of them and its last step loads the ad.
     */
    public void initView() {
        //set stone layout height
        setStoneImgSize(stoneImages[stoneIndex]);
        //set card image
        ivCard1.setImageResource(Global.CARD_FRONT_BIG_RESID.get(selectedCards.get(0)));
        ivCard2.setImageResource(Global.CARD_FRONT_BIG_RESID.get(selectedCards.get(1)));
        //get result score and handle
        int resultScore = TUtil.parseStringToInt(response.getScore());
        int totalScore = 10;
        // The score is read as a count out of 10: a score of "7" gives 70% yes and 30% no.
        int negScore = totalScore - resultScore;
        tvYesPer.setText((resultScore * 10) + "%");
        tvNoPer.setText((negScore * 10) + "%"); 
        // Yes is highlighted only when it is strictly larger, so a score of 5 (50/50) highlights
        // no.
        if (resultScore > negScore) {
            ivYes.setImageResource(R.drawable.view06_result_yes_on);
            ivNo.setImageResource(R.drawable.view06_result_no_off);
            tvYesPer.setTextColor(getResources().getColor(R.color.result_per_up));
            tvNoPer.setTextColor(getResources().getColor(R.color.result_per_down));
        } else {
            ivYes.setImageResource(R.drawable.view06_result_yes_off);
            ivNo.setImageResource(R.drawable.view06_result_no_on);
            tvYesPer.setTextColor(getResources().getColor(R.color.result_per_down));
            tvNoPer.setTextColor(getResources().getColor(R.color.result_per_up));
        }
        //get cons
        tvCons.setText(response.getCons());

        //load ad start
        AdRequest interstitialRequest  = new AdRequest.Builder().build();
        // Loading starts here so the ad may be ready when the user leaves; the listener set in
        // onCreate records the outcome.
        interstitialAd.loadAd(interstitialRequest);
    }

    @Override
    public void onBackPressed() {
        // Saved readings and ads that already failed skip the wait and finish directly. Otherwise
        // a loading indicator covers the wait, and onAdLoaded hides it.
        if (!isSavedTaro && !adFailed) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //전면 광고가 로드 될 때까지 계속 돌다가, 로드 실패시 종료
                    while(keepPolling) {
                        // A loaded ad ends the loop and asks the handler to show it.
                        if (adLoaded) {
                            keepPolling = false;
                            handler.sendEmptyMessage(0);
                        }

                        try {
                            // After 3000 ms without an ad (30 ticks of 100 ms), the loop ends and
                            // the handler finishes the activity.
                            if (elapsedMillis >= adWaitMillis) {
                                keepPolling = false;
                                handler.sendEmptyMessage(1);
                            }
                            elapsedMillis += 100;
                            Thread.sleep(100);
                        }catch (Exception e) {
                        }
                    }
                }
            }).start();
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;

        intent = getIntent();
        // The card type arrives as an extra, but for a shared link it is replaced below by the URI
        // query value.
        cardType = intent.getStringExtra(Extras.SELECTED_CARD_STYPE);
        this.mAnltsStype = cardType;
        selectedCards = intent.getIntegerArrayListExtra(Extras.SELECTED_CARD_INDEX);
        response = (DefaultResponse) intent.getSerializableExtra(Extras.TARO_LIST_DEFAULT);
        //check saved taro question
        isSavedTaro = intent.getBooleanExtra(Extras.IS_SAVED_TARO, false);
        // Saved readings cannot be saved again.
        isSaveDisabled = isSavedTaro;

        //set sound
        stoneSoundPool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        stoneSoundId1 = stoneSoundPool1.load(context, R.raw.stone_01, 1);
        stoneSoundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        stoneSoundId2 = stoneSoundPool2.load(context, R.raw.stone_02, 1);

        //get preference
        preference = new TRbPreference(context);
        // The mute preference gates every stone sound played in onViewClicked.
        isMuted = preference.getValue(TRbPreference.PREF_IS_MUTE, false);

        TUtil.debug("isDisableSaved : " + isSaveDisabled);

        //check kakao share
        Uri uri = getIntent().getData();
        // A data URI means the screen was opened from a shared link, so the card type and indices
        // come from its query parameters.
        if (uri != null) {
            try {
                cardType = uri.getQueryParameter(Extras.SELECTED_CARD_STYPE);
                String selectedCard = uri.getQueryParameter(Extras.SELECTED_CARD_INDEX);
                TUtil.debug("uri cardType : " + cardType);
                TUtil.debug("uri selectedCard : " + selectedCard);
                if (cardType == null) {
                    // super.onCreate must run on every early exit, before another activity starts
                    // and this one finishes.
                    super.onCreate(savedInstanceState);
                    goToIntro();
                    return;
                }
                title = getString(Global.TARO_TITLE_NAME_RESID.get(cardType));

                if (selectedCard != null) {
                    selectedCards = new ArrayList<>();
                    // For example, "3,15" becomes [3, 15], with each part parsed by
                    // TUtil.parseStringToInt. The list is written back into the intent so the
                    // share screen receives it.
                    String[] cards = selectedCard.split(KAKAO_PARAM_CARDNUM_SPLIT);
                    for (String card : cards) {
                        selectedCards.add(TUtil.parseStringToInt(card));
                    }
                    intent.putExtra(Extras.SELECTED_CARD_INDEX, selectedCards);
                    setIntent(intent);
                }

                // Both parameters are required. Shared readings are only viewed, so saving is
                // disabled for them.
                if (cardType == null || selectedCard == null) {
                    super.onCreate(savedInstanceState);
                    goToIntro();
                    return;
                } else {
                    //disable save button for  kakao share
                    isSaveDisabled = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                super.onCreate(savedInstanceState);
                goToIntro();
                return;
            }

        } else {
            // On a normal launch, the title comes from the extra card type.
            title = getString(Global.TARO_TITLE_NAME_RESID.get(cardType));
        }

        super.onCreate(savedInstanceState);
        // The layout and bindings must exist before the ad setup and setStoneImgSize below touch
        // the views.
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);

        //AD
        //create interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed(){
                isMediaPlay = true;
                // After the ad closes, the screen returns to MainActivity if one is in the
                // open-activities list. Otherwise the app restarts at IntroActivity as a new task.
                boolean isMainActive = false;
                for (int i = 0; mActivity.size() > i; i++){
                    if(mActivity.get(i).getClass().getSimpleName().equals(MainActivity.class.getSimpleName())){
                        isMainActive = true;
                    }
                }
                TUtil.debug("isMainActive : " + isMainActive);
                if (!isMainActive){
                    finishActivity();
                    Intent successIntent = new Intent(context, IntroActivity.class);
                    successIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    successIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(successIntent);
                }else {
                    finish();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode){
                TUtil.debug("onAdFailedToLoad!!!!!!!!!!!");
                // Later back presses now finish at once; a wait already running still ends at its
                // 3 s limit.
                adFailed = true;
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                TUtil.debug("onAdLoaded()!!!!!!!!!!!!!!!!!!");
                // Hides the indicator shown by onBackPressed and lets the polling thread see the
                // ad.
                hideLoading();
                adLoaded = true;
            }
        });

        TUtil.debug("isSavedTaro : " + isSavedTaro + " / uri : " + uri);
        //if kakao share or saved taro question
        if (isSavedTaro || uri != null) {
            if (isSavedTaro) {
                // Marks a saved reading so the save button reports it as already saved.
                isAlreadySaved = true;
            }
            stoneIndex = stoneImages.length - 1;
            setStoneImgSize(stoneImages[stoneIndex]);
            llTop.setBackgroundResource(R.drawable.view06_result_zeus_bg02);
            new TAsyncTask().execute(cardType);
        } else {
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both pools so their loaded sounds do not outlive the screen; setting them to
        // null prevents a second release.
        if (stoneSoundPool1 != null) {
            stoneSoundPool1.stop(stoneSoundId1);
            stoneSoundPool1.release();
            stoneSoundPool1 = null;
        }
        if (stoneSoundPool2 != null) {
            stoneSoundPool2.stop(stoneSoundId2);
            stoneSoundPool2.release();
            stoneSoundPool2 = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        TUtil.debug("onNewIntent()!!!!!!!!!");
        // Only getIntent() sees the new intent; the intent field read in onCreate stays unchanged.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        TUtil.debug("onResume()!!!!!!!!");
        super.onResume();
        // Cleared on each return to the screen, and set again just before this screen deliberately
        // navigates away or finishes.
        isMediaPlay = false;
    }

    @OnClick({R.id.btn_save, R.id.btn_share, R.id.btn_close, R.id.iv_stone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_stone:
                TUtil.debug("mStoneClickCnt : " + stoneIndex);
                // Each tap before the last image moves one stage, redraws the stone and plays the
                // crack sound unless muted.
                if (stoneIndex < stoneImages.length - 1) {
                    stoneIndex += 1;
                    setStoneImgSize(stoneImages[stoneIndex]);
                    if (!isMuted)
                        stoneStreamId1 = stoneSoundPool1.play(stoneSoundId1, 0.8f, 0.8f, 0, 0, 1.0f);
                }
                // Reaching the last image pushes stoneIndex to 4, so this block runs only once:
                // the crack stream stops, the break sound plays and the final background appears.
                // For a saved reading the index stays at 3, and taps do nothing.
                if (stoneIndex == stoneImages.length - 1 && !isSavedTaro) {
                    stoneIndex += 1;
                    if (!isMuted) {
                        stoneSoundPool1.stop(stoneStreamId1);
                        stoneSoundPool2.play(stoneSoundId2, 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                    llTop.setBackgroundResource(R.drawable.view06_result_zeus_bg02);
                }
                break;
            case R.id.btn_share:
                // Locked until stage 3. The toast shows the taps left; at stage 1, for example,
                // that is 4 - 1 - 1 = 2.
                if (stoneIndex < stoneImages.length - 1)
                    Toast.makeText(context, String.format(getString(R.string.result_not_comleted), (stoneImages.length - stoneIndex - 1) + ""), Toast.LENGTH_SHORT).show();
                else {
                    isMediaPlay = true;
                    Intent resultShareIntent = new Intent(context, ResultShareActivity.class);
                    //put card select result
                    intent.putExtra(Extras.SELECTED_CARD_YES_PER, tvYesPer.getText().toString());
                    intent.putExtra(Extras.SELECTED_CARD_NO_PER, tvNoPer.getText().toString());
                    intent.putExtra(Extras.SELECTED_CARD_TITLE, title);
                    resultShareIntent.putExtras(intent);
                    startActivity(resultShareIntent);
                }
                break;
            case R.id.btn_save:
                if (stoneIndex < stoneImages.length - 1)
                    Toast.makeText(context, String.format(getString(R.string.result_not_comleted), (stoneImages.length - stoneIndex - 1) + ""), Toast.LENGTH_SHORT).show();
                else if (!isAlreadySaved && !isSaveDisabled) {
                    TSaveDialog mDialog = new TSaveDialog();
                    mDialog.showSaveDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The database helper is set up before DBInit.dbHandler is used below.
                            DBInit.initDb(context);

                            SavedTaro saveData = new SavedTaro();
                            saveData.setbType(Global.TARO_BTYPE);
                            saveData.setRegDate(TUtil.getToday(context));
                            String selectedNum = "";
                            // Joins the indices with commas, so [3, 15] gives "3,15".
                            for (int i = 0; i < selectedCards.size(); i++) {
                                if (i == 0) {
                                    selectedNum += selectedCards.get(i);
                                } else {
                                    selectedNum += ",";
                                    selectedNum += selectedCards.get(i);
                                }
                            }
                            saveData.setSelectedNum(selectedNum);
                            saveData.setsType(cardType);
                            saveData.setTitle(title);
                            // The custom title is whatever the user typed in the dialog.
                            saveData.setCustomTitle(mDialog.getTitle());

                            //add saved taro question
                            if (DBInit.dbHandler.insertSavedTaro(saveData)) {
                                // Marks the reading as saved, so a second tap shows the overlap
                                // message. When the table then holds more than
                                // Global.RESULT_SAVED_MAX_CNT rows, deleteSavedTaroToLast trims
                                // it.
                                isAlreadySaved = true;
                                Toast.makeText(context, getString(R.string.saved_taro_question_succ), Toast.LENGTH_SHORT).show();
                                //if saved max count delete last saved taro
                                if (DBInit.dbHandler.selectSavedTaroAll().size() > Global.RESULT_SAVED_MAX_CNT)
                                    DBInit.dbHandler.deleteSavedTaroToLast();
                            } else {
                                Toast.makeText(context, getString(R.string.saved_taro_question_fail), Toast.LENGTH_SHORT).show();
                            }
                            mDialog.close();
                        }
                    });

                } else {
                    // Shown both for a repeated save and for readings where saving is disabled.
                    Toast.makeText(context, getString(R.string.saved_taro_question_overlap), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_close:
                // Close goes through the same ad wait as the back key.
                onBackPressed();
                break;
        }
    }

    /**
     * Sizes the stone image to the full screen width and to the height left after the top and bar
     * layouts, adjusted per stage.
     */
    public void setStoneImgSize(int resId) {
        // measure(0, 0) passes UNSPECIFIED specs, which gives the layouts' natural heights even
        // before the first layout pass.
        llBar.measure(0, 0);
        llTop.measure(0, 0);
        // Example: a 1920 px screen with a 200 px bar and a 300 px top leaves 1920 - 200 - 300 -
        // 90 = 1330. stone02 then gets 1326, stone03 gets 1033 and stone04 gets 315.
        int height = TDeviceUtil.GetHeightScreenSize(context) - llBar.getMeasuredHeight() - llTop.getMeasuredHeight() - 90;
        if (resId == R.drawable.view06_result_zeus_stone02) {
            height -= 4;
        } else if (resId == R.drawable.view06_result_zeus_stone03) {
            height -= 297;
        } else if (resId == R.drawable.view06_result_zeus_stone04) {
            height -= 1015;
        }
        // A negative result, as on short screens for the later stages, falls back to 122 px so
        // Picasso gets a positive size.
        if (height < 0)
            height = 122;
        TUtil.debug("setStoneImgSize height : " + height);
        Picasso.with(context).load(resId).resize(TDeviceUtil.GetWidthScreenSize(context), height).into(ivStone, new Callback() {
            @Override
            public void onSuccess() {
                // The body scroll view is made visible once an image has loaded.
                svBody.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
            }
        });

    }

    /* 결과 정보 조회 AsyncTask*/
    private class TAsyncTask extends AsyncTask<String, Void, DefaultResponse> {
        String stype;

        @Override
        protected DefaultResponse doInBackground(String... params) {
            // Runs off the main thread and requests the result for the given card type and the
            // current selectedCards.
            stype = params[0];
            return TInterface.getGodBless(context, stype, selectedCards);
        }

        @Override
        protected void onPostExecute(DefaultResponse result) {
            boolean isResponseSuccess = false;
            try {
                // Any result code other than "9999" counts as success. A null result or null code
                // throws, and that is treated as failure.
                isResponseSuccess = !result.getResult().equals("9999");
            } catch (Exception e) {
            }
            if (isResponseSuccess) {
                //get response list
                response = result;
                // The response is put back into the intent so the share screen gets it.
                intent.putExtra(Extras.TARO_LIST_DEFAULT, response);
                setIntent(intent);
                //set view
                initView();

            } else {
                // On failure there is nothing to show, so the screen closes with a network error
                // toast.
                Toast.makeText(context, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
