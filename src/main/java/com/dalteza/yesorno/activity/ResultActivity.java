/*
 * Shows a two-card yes/no reading result. It takes the card type, the chosen card indexes and an
 * earlier response from the launching intent, or the type and indexes from a link URI's query. It
 * then either renders at once or first fetches the response in the background. A new reading
 * starts with a stone that the user taps through four images, with sounds unless muted, before
 * saving or sharing is allowed. Saved readings and link entries jump straight to the last image.
 * Leaving waits up to about three seconds for an interstitial ad, and closing the ad finishes this
 * screen or returns to the intro screen.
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
import android.widget.ImageButton;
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
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.db.DBInit;
import com.dalteza.yesorno.db.struct.SavedTaro;
import com.dalteza.yesorno.dialog.TSaveDialog;
import com.dalteza.yesorno.network.TInterface;
import com.dalteza.yesorno.network.TNetwork;
import com.dalteza.yesorno.network.vo.DefaultResponse;
import com.dalteza.yesorno.util.TDeviceUtil;
import com.dalteza.yesorno.util.TRbPreference;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;

public class ResultActivity extends BaseActivity {

    /**
     * Global Member Variables
     */
    public static final String KAKAO_PARAM_CARDNUM_SPLIT = ",";

    /**
     * Member Variables
     */
    private Context context;
    /**
     * The launching intent, kept as a field. Later steps write results back into it (card indexes
     * from a link, the fetched response), and the share button reuses all of its extras.
     */
    private Intent intent;

    /**
     * Set only from the IS_SAVED_TARO extra. It hides the save button in initView and makes a back
     * press skip the ad.
     */
    private boolean isSavedTaro; // 보관된 타로 점인지
    /**
     * True at start for a saved entry and after a successful insert. From then on, a save tap
     * shows the duplicate notice instead of the dialog.
     */
    private boolean isTaroSaved; // 보관이 되었는지
    /**
     * True for saved and link entries. When set, saving is refused and a tap on the stone never
     * does its final step.
     */
    private boolean isDisableSaved; // 보관이 불가능한 상태인지

    /**
     * Reading type key. It selects the title resource, is sent with the fetch, is stored with a
     * save and forms the analytics key "ad02_" + cardType.
     */
    private String cardType;
    private String taroTitle;
    /**
     * Answer whose score and text initView renders. A new reading gets it from the intent; saved
     * and link entries get it from TAsyncTask.
     */
    private DefaultResponse response;
    /**
     * Indexes of the chosen cards. initView reads only the first two, while saving joins them all
     * with commas, so [3, 17] becomes "3,17".
     */
    private ArrayList<Integer> selectedCards;

    /**
     * 스톤 관련
     */
    private int stoneIndex = 0;
    /**
     * Two single-stream pools, one for the tap sound and one for the final sound. The final step
     * stops pool 1's stream before playing pool 2.
     */
    private SoundPool stonePool1;
    private SoundPool stonePool2;
    private int stoneSoundId1;
    private int stoneSoundId2;
    /**
     * Stream id of the last tap sound, kept so the final step can cut it off.
     */
    private int stoneStreamId1;
    /**
     * Stone images in tap order. Index 3, the last, counts as finished for the save and share
     * checks, and a new reading's final tap moves stoneIndex one past it, to 4.
     */
    private int[] stoneImages = new int[]{
            R.drawable.view06_result_zeus_stone01,
            R.drawable.view06_result_zeus_stone02,
            R.drawable.view06_result_zeus_stone03,
            R.drawable.view06_result_zeus_stone04
    };

    // 음소거
    private TRbPreference preference;
    /**
     * Read once in onCreate, so a mute change made while this screen is open is not seen.
     */
    private boolean isMuted;

    /**
     * 광고 관련
     */
    private boolean isAdFailed = false;
    /**
     * Set by the ad listener on the UI thread and polled by the waiting thread started in
     * onBackPressed.
     */
    private boolean isAdLoaded = false;
    private boolean isWaiting = true;
    /**
     * Milliseconds the waiting thread allows. At 100 ms per loop, that is about 30 checks.
     */
    private final int adTimeout = 3000; // 광고 로딩 타임아웃
    /**
     * Grows by 100 on each loop of the waiting thread.
     */
    private int elapsedTime = 0;
    private InterstitialAd interstitialAd;

    /**
     * UI 관련
     */
    @BindView(R.id.iv_card1) ImageView ivCard1;
    @BindView(R.id.iv_card2) ImageView ivCard2;
    @BindView(R.id.iv_stone) ImageView ivStone;
    @BindView(R.id.iv_yes) ImageView ivYes;
    @BindView(R.id.iv_no) ImageView ivNo;
    @BindView(R.id.tv_yes_per) TextView tvYesPer;
    @BindView(R.id.tv_no_per) TextView tvNoPer;
    @BindView(R.id.tv_cons) TextView tvCons;
    @BindView(R.id.ll_bar) LinearLayout llBar;
    @BindView(R.id.ll_top) LinearLayout llTop;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.ll_body) RelativeLayout llBody;
    @BindView(R.id.sv_body) ScrollView svBody;
    @BindView(R.id.btn_save) ImageButton btnSave;

    /**
     * Extras and link parameters are read before super.onCreate. Every early return to the intro
     * screen calls super.onCreate first, because Android requires an activity to call it before
     * onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;

        /*
         * Intent 셋팅
         */
        intent = getIntent();
        cardType = intent.getStringExtra(Extras.SELECTED_CARD_STYPE);
        //set analytics stype
        mAnltsStype = cardType;

        // Null for a link entry unless the link branch below builds it from the query.
        selectedCards = intent.getIntegerArrayListExtra(Extras.SELECTED_CARD_INDEX);
        response = (DefaultResponse) intent.getSerializableExtra(Extras.TARO_LIST_DEFAULT);
        isSavedTaro = intent.getBooleanExtra(Extras.IS_SAVED_TARO, false);
        // Starts equal to isSavedTaro. A valid link sets it true as well, which keeps link entries
        // from saving.
        isDisableSaved = isSavedTaro;

        /*
         * 스톤 사운드
         */
        stonePool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // load returns the sound id at once while the sample is decoded in the background.
        stoneSoundId1 = stonePool1.load(context, R.raw.stone_01, 1);

        stonePool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        stoneSoundId2 = stonePool2.load(context, R.raw.stone_02, 1);

        // 음소거 판별
        preference = new TRbPreference(context);
        isMuted = preference.getValue(TRbPreference.PREF_IS_MUTE, false);

        TUtil.debug("isDisableSaved : " + isDisableSaved);

        /* KAKAO 링크 추가 */
        Uri uri = getIntent().getData();
        // A data URI means the screen was opened from a link. Its query keys reuse the extra
        // names.
        if(uri != null) {
        	try {
                cardType = uri.getQueryParameter(Extras.SELECTED_CARD_STYPE);
                String tempSelectedCardIdx = uri.getQueryParameter(Extras.SELECTED_CARD_INDEX);

                TUtil.debug("uri cardType : " + cardType);
                TUtil.debug("uri selectedCard : " + tempSelectedCardIdx);

                // A missing or empty type cannot select a title, so the user is sent to the intro
                // screen.
                if (cardType == null || cardType.equals("")) {
                    // 잘못된 URL 접근
                    super.onCreate(savedInstanceState);
                    goToIntro();
                    return;
                }

                // Any exception thrown in this block, including from this lookup, lands in the
                // catch below and leads back to the intro screen.
                taroTitle = getString(Global.TARO_TITLE_NAME_RESID.get(cardType));

                if(tempSelectedCardIdx != null) {
                    // Example: "3,17" splits into "3" and "17", and TUtil.parseStringToInt turns
                    // these into [3, 17].
                    String[] splitedCardIdx = tempSelectedCardIdx.split(KAKAO_PARAM_CARDNUM_SPLIT);
                    selectedCards = new ArrayList<Integer>();

                    for(String key : splitedCardIdx) {
                        selectedCards.add(TUtil.parseStringToInt(key));
                    }
                    // setIntent
                    intent.putExtra(Extras.SELECTED_CARD_INDEX, selectedCards);
                    setIntent(intent);
                }

                // cardType is already known to be non-empty here, so this branch depends only on
                // whether the index parameter was present.
                if(cardType != null && tempSelectedCardIdx != null) {
                	isDisableSaved = true;
                } else {
                    // 잘못된 URL 접근
                    super.onCreate(savedInstanceState);
                    goToIntro();
                    return;
                }
			} catch (Exception e) {
				e.printStackTrace();
                // 잘못된 URL 접근
                super.onCreate(savedInstanceState);
                goToIntro();
                return;
			}

        } else {
            // Normal entry: the type comes from the extra read above.
            taroTitle = getString(Global.TARO_TITLE_NAME_RESID.get(cardType));
        }
        /* KAKAO 링크 추가 */

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Must follow setContentView, because ResultActivity_ViewBinding looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        // 광고 초기화
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // Closing the ad is how this screen ends after an ad was shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                isMediaPlay = true;

                boolean isMainActive = false;

                // Checks whether any open activity recorded in BaseActivity.mActivity is a
                // MainActivity. If one is, a plain finish returns to it; otherwise the intro
                // screen is started with the back stack cleared.
                for(int i=0; i<BaseActivity.mActivity.size(); i++) {
                    if(BaseActivity.mActivity.get(i).getClass().getSimpleName()
                            .equals(MainActivity.class.getSimpleName())) {
                        isMainActive = true;
                    }
                }

                TUtil.debug("isMainActive : " + isMainActive);

                if(!isMainActive) {
                    finishActivity();
                    Intent intent = new Intent(context, IntroActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                TUtil.debug("onAdFailedToLoad!!!!!!!!!!!");
                // Makes a later back press skip the wait. A wait that has already started runs on
                // until it times out.
                isAdFailed = true;
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                TUtil.debug("onAdLoaded()!!!!!!!!!!!!!!!!!!");
                // Removes the loading view that onBackPressed showed while waiting.
                hideLoading();
                isAdLoaded = true;
            }
        });

        TUtil.debug("isSavedTaro : " + isSavedTaro + " / uri : " + uri);

        // Saved and link entries skip the stone: it is set to its last image and locked, the
        // finished background is shown, and the response is fetched.
        if (isSavedTaro || uri != null) { // 보관한 타로점 또는 링크로 들어온 케이스
            if (isSavedTaro) {
                isTaroSaved = true;
            }

            stoneIndex = stoneImages.length-1;
            setStoneImgSize(stoneImages[stoneIndex]);

            ivStone.setClickable(false);
            llTop.setBackgroundResource(R.drawable.view06_result_zeus_bg02);

            // initView runs only after this fetch succeeds, in onPostExecute.
            new TAsyncTask().execute(cardType);

        } else { // 신규
            // A new reading already has its response from the intent.
            initView();
        }
    }

    /**
     * Member Functions
     */
    public void setStoneImgSize(int resId) {
        ivStone.setImageResource(resId);
    }

    /**
     * Requires selectedCards to hold at least two indexes and response to be non-null. It also
     * starts the ad load, so the back-press wait can only see an ad after the result has been
     * shown.
     */
    public void initView() {
        setStoneImgSize(stoneImages[stoneIndex]);
        ivCard1.setImageResource(Global.CARD_FRONT_BIG_RESID.get(selectedCards.get(0)));
        ivCard2.setImageResource(Global.CARD_FRONT_BIG_RESID.get(selectedCards.get(1)));

        // The score is on a 0 to 10 scale. For example, "7" gives yes 70% and no 30%. A tie at 5
        // falls to the else branch and highlights "no".
        int yesScore = TUtil.parseStringToInt(response.getScore());
        int noScore = 10 - yesScore;

        tvYesPer.setText((yesScore*10) + "%");
        tvNoPer.setText((noScore*10) + "%");

        if(yesScore > noScore) {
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
        tvCons.setText(response.getCons());

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Link entries keep the button visible, but the save check still refuses them.
        if (isSavedTaro) {
            btnSave.setVisibility(View.INVISIBLE);
        }

        TUtil.debug("getDensityDpi : " + TDeviceUtil.getDensityDpi(this));
        TUtil.debug("GetHeightScreenSize : " + TDeviceUtil.GetHeightScreenSize(this));
        TUtil.debug("GetWidthScreenSize : " + TDeviceUtil.GetWidthScreenSize(this));
    }

    /**
     * CLEAR_TOP together with NEW_TASK starts the intro screen with the activities above it
     * removed.
     */
    private void goToIntro() {
        finishActivity();
        Intent intent = new Intent(context, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each pool is released once, and the null checks make a repeated call do nothing.
        if(stonePool1 != null) {
            stonePool1.stop(stoneSoundId1);
            stonePool1.release();
            stonePool1 = null;
        }

        if(stonePool2 != null) {
            stonePool2.stop(stoneSoundId2);
            stonePool2.release();
            stonePool2 = null;
        }
    }

    /**
     * Only replaces the stored intent. The screen does not re-read it, so the shown result stays
     * the same.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        TUtil.debug("onNewIntent()!!!!!!!!!");
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        TUtil.debug("onResume()!!!!!!!!");
        super.onResume();
        isMediaPlay = false;
    }

    /**
     * On Click
     */
    @OnClick({R.id.btn_save, R.id.btn_share, R.id.iv_stone, R.id.btn_close })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Trace for a new reading: taps 1 to 3 move stoneIndex from 0 to 3 with the tap sound.
            // On the third tap the second check also passes, so stoneIndex becomes 4, the final
            // sound plays and the stone locks.
            case R.id.iv_stone:
                TUtil.debug("mStoneClickCnt : " + stoneIndex);
                if(stoneIndex < stoneImages.length-1) {
                    stoneIndex++;
                    setStoneImgSize(stoneImages[stoneIndex]);

                    // 음소거 아닐 때
                    if(!isMuted) {
                        stoneStreamId1 = stonePool1.play(stoneSoundId1, 0.8f, 0.8f, 0, 0, 1f);
                    }
                }

                // Saved and link entries never reach this step, but their stone was locked in
                // onCreate.
                if(stoneIndex == stoneImages.length-1 && !isSavedTaro && !isDisableSaved) {
                    stoneIndex++;

                    // 음소거 아닐 때
                    if(!isMuted) {
                        stonePool1.stop(stoneStreamId1);
                        stonePool2.play(stoneSoundId2, 1f, 1f, 0, 0, 1f);
                    }

                    ivStone.setClickable(false);

                    llTop.setBackgroundResource(R.drawable.view06_result_zeus_bg02);
                }
                break;
            case R.id.btn_save:
                // Remaining taps are length minus stoneIndex minus 1. For example, stoneIndex 1
                // gives 4 - 1 - 1 = 2.
                if(stoneIndex < stoneImages.length-1) {
                    Toast.makeText(context, String.format(getString(R.string.result_not_comleted), (stoneImages.length-stoneIndex-1) + ""), Toast.LENGTH_SHORT).show();
                    return;
                }

                // isTaroSaved blocks saving twice. Saved entries start with it true, and link
                // entries are blocked by isDisableSaved.
                if (!isTaroSaved && !isDisableSaved) { // 첫 보관
                    // The listener passed here is the dialog's confirm action; the row is written
                    // only when the user confirms.
                    final TSaveDialog saveDialog = new TSaveDialog();
                    saveDialog.showSaveDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sets up DBInit.dbHandler before the insert and queries below use it.
                            DBInit.initDb(context);
                            SavedTaro savedTaro = new SavedTaro();

                            savedTaro.setbType(Global.TARO_BTYPE);
                            savedTaro.setRegDate(TUtil.getToday(context));

                            String tempSelectedCard = "";

                            // Builds the comma-joined index string with no leading comma, which
                            // matches how a link's indexes are split.
                            for(int i=0; i<selectedCards.size(); i++) {
                                if(i == 0) {
                                    tempSelectedCard += selectedCards.get(i);
                                } else {
                                    tempSelectedCard += "," + selectedCards.get(i);
                                }
                            }

                            savedTaro.setSelectedNum(tempSelectedCard);
                            savedTaro.setsType(cardType);
                            savedTaro.setTitle(taroTitle);
                            savedTaro.setCustomTitle(saveDialog.getTitle());

                            if(DBInit.dbHandler.insertSavedTaro(savedTaro)) {
                                isTaroSaved = true;
                                Toast.makeText(context, getString(R.string.saved_taro_question_succ), Toast.LENGTH_SHORT).show();

                                // 최대 개수를 넘을 경우 마지막 것을 삭제
                                if(DBInit.dbHandler.selectSavedTaroAll().size() > Global.RESULT_SAVED_MAX_CNT) {
                                    DBInit.dbHandler.deleteSavedTaroToLast();
                                }

                            } else {
                                Toast.makeText(context, getString(R.string.saved_taro_question_fail), Toast.LENGTH_SHORT).show();
                            }

                            // The dialog closes on success and on failure alike.
                            saveDialog.close();
                        }
                    });
                }
                else Toast.makeText(context, getString(R.string.saved_taro_question_overlap), Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_share:
                if(stoneIndex < stoneImages.length-1) {
                    Toast.makeText(context, String.format(getString(R.string.result_not_comleted), (stoneImages.length-stoneIndex-1) + ""), Toast.LENGTH_SHORT).show();
                    return;
                }

                isMediaPlay = true;
                Intent i = new Intent(context, ResultShareActivity.class);

                TUtil.debug("mStype : " + cardType);

                // These extras go into this activity's intent and then all of its extras are
                // copied into the share intent, so the share screen also receives the card indexes
                // and any response already stored there.
                intent.putExtra(Extras.SELECTED_CARD_STYPE, cardType);
                intent.putExtra(Extras.SELECTED_CARD_YES_PER, tvYesPer.getText().toString());
                intent.putExtra(Extras.SELECTED_CARD_NO_PER, tvNoPer.getText().toString());
                intent.putExtra(Extras.SELECTED_CARD_TITLE, taroTitle);

                i.putExtras(intent);
                startActivity(i);
                break;
            case R.id.btn_close:
                // Closing goes through the same ad logic as the back key.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 광고 쓰나
        if(!isSavedTaro && !isAdFailed) {
            showLoading();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Polls every 100 ms. If the ad loads at 1.2 s, message 0 is sent; if it never
                    // loads, message 1 is sent once elapsedTime reaches 3000.
                    while (isWaiting) {
                        if(isAdLoaded) {
                            isWaiting = false;
                            handler.sendEmptyMessage(0);
                        }

                        try {
                            if(elapsedTime >= adTimeout) {
                                isWaiting = false;
                                handler.sendEmptyMessage(1);
                            }

                            elapsedTime += 100;
                            Thread.sleep(100);
                        } catch(Exception e) {}
                    }
                }
            });
            thread.start();
        } else { // 광고 안쓰나
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Created on the UI thread, so the ad display and finish run there even when the background
     * thread sends the message. Message 0 shows the ad; any other message finishes the screen.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The analytics page id is looked up with "ad02_" plus the card type.
                sendAnalytics(Global.PAGE_IDENTITY.get("ad02_" + cardType));
                interstitialAd.show();
            } else {
                isMediaPlay = true;
                finish();
            }
        };
    };

    /**
     * Member Classes
     */
    private class TAsyncTask extends AsyncTask<String, DefaultResponse, DefaultResponse> {

        /**
         * Shadows the outer cardType and is set from the first execute argument.
         */
        String cardType;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread. It sends the type and the outer selectedCards to
         * TInterface.getGodBless.
         */
        protected DefaultResponse doInBackground(String... args) {
            DefaultResponse result;
            cardType = args[0];
            result = TInterface.getGodBless(context, cardType, selectedCards);
            return result;
        }

        @Override
        protected void onPostExecute(DefaultResponse result) {
            boolean isNormal = false;

            // A null result and the network failure code (TNetwork.RESULT_FAIL_9999) both count as
            // failure. The exception from a null result lands in the empty catch.
            try {
                // A null result throws here and lands in the empty catch, so it counts as a
                // failure.
                if (!result.getResult().equals(TNetwork.RESULT_FAIL_9999))
                    isNormal = true;
            } catch (Exception e) {
            }

            if (isNormal) {
                // Also stored in the intent, so the response travels with the intent and is copied
                // into the share screen's extras.
                response = result;
                intent.putExtra(Extras.TARO_LIST_DEFAULT, response);
                setIntent(intent);

                initView();
            } else {

                Toast.makeText(context, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                // On failure the screen shows a network error and closes instead of showing an
                // empty result.
                finish();
            }
        }

    }
}
