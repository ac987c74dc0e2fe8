/*
 * Loading screen between card selection and the result. It plays a Zeus frame animation that ends
 * with a lightning animation while an interstitial ad loads. When the ad load succeeds or fails,
 * an AsyncTask fetches the reading through TInterface.getGodBless. A successful fetch is stored in
 * response and handled after a 500 ms delay. A worker thread then polls animationEnded every 100
 * ms, and resultHandler either shows the ad, whose closing leads to goToResult, or opens
 * ResultActivity. A failed fetch shows a toast and finishes.
 */
package com.dalteza.yesorno.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.network.TInterface;
import com.dalteza.yesorno.network.TNetwork;
import com.dalteza.yesorno.network.vo.DefaultResponse;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;

public class SolveLoadingActivity extends BaseActivity {
  @BindView(R.id.lightning)
  ImageView lightning;
  @BindView(R.id.zeus)
  ImageView zeus;
  private Context context;
  private InterstitialAd interstitialAd;
  /**
   * Becomes false only in onAdFailedToLoad, which sends resultDelayHandler straight to goToResult.
   */
  private boolean adAvailable = true;
  /**
   * Written by the lightning listener on the main thread and polled by the worker threads.
   */
  private boolean animationEnded = false;
  private Handler handler = new Handler();
  /**
   * Stays null until a fetch succeeds, and goToResult does nothing while it is null.
   */
  private DefaultResponse response;
  private ArrayList<Integer> selectedCardIndexes;
  private String cardType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    cardType = getIntent().getStringExtra(Extras.SELECTED_CARD_STYPE);
    // Assigned before super.onCreate, so the value is already set while BaseActivity.onCreate
    // runs.
    mAnltsStype = cardType;

    super.onCreate(savedInstanceState);
    // requestWindowFeature must come before setContentView, which is called after it.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A fresh LayoutParams replaces the window attributes, with a dim of 0.5 behind the window.
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    lp.dimAmount = 0.5f;
    getWindow().setAttributes(lp);
    setContentView(R.layout.activity_solve_loading);
    ButterKnife.bind(this);

    context = this;
    selectedCardIndexes = getIntent().getIntegerArrayListExtra(Extras.SELECTED_CARD_INDEX);
    TUtil.debug("mStype : " + cardType);

    zeusAnimator.run();

    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // Closing the shown ad is how the ad path reaches ResultActivity.
        goToResult();
      }

      @Override
      public void onAdFailedToLoad(int i) {
        TUtil.debug("onAdFailedToLoad : " + i);
        adAvailable = false;
        super.onAdFailedToLoad(i);
        // The fetch starts only once the ad outcome is known, from either this callback or
        // onAdLoaded.
        new TAsyncTask().execute(cardType);
      }

      @Override
      public void onAdLoaded() {
        TUtil.debug("onAdLoaded()!!!!!!!!!!!!!!!!!!");
        super.onAdLoaded();

        new TAsyncTask().execute(cardType);
      }
    });

    // Loading is requested only when the ad is neither loading nor already loaded.
    if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
    }
  }

  private void goToResult() {
    if (response == null) return;
    new Thread(new Runnable() {
      // Polls every 100 ms off the main thread. Once the lightning has ended, it posts what 1 so
      // ResultActivity opens on the main thread.
      boolean waiting = true;

      @Override
      public void run() {
        while (waiting) {
          TUtil.debug("--------------isEndedAnimation : " + animationEnded);
          if (!animationEnded) {
            try {
              Thread.sleep(100);
            } catch (Exception e) {
            }
          } else {
            waiting = false;
            resultHandler.sendEmptyMessage(1);
            break;
          }
        }
      }
    }).start();
  }

  private int zeusFrame = 0;
  private boolean zeusFirstCycle = true;
  /**
   * Timing trace: runs at 0 and 150 ms each show zeus01, then zeus02 100 ms later. At 300 ms,
   * zeusFrame hits 2 and resets, and the first cycle holds zeus01 and reruns at 600 ms. Runs at
   * 600 and 750 ms blink again. At 900 ms the lightning starts and nothing is rescheduled.
   */
  private Runnable zeusAnimator = new Runnable() {
    @Override
    public void run() {
      zeus.setImageResource(R.drawable.view05_loading_zeus01);
      if (zeusFrame < 2) {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            zeus.setImageResource(R.drawable.view05_loading_zeus02);
          }
        }, 100);

        zeusFrame++;
        handler.postDelayed(zeusAnimator, 150);
      } else {
        zeusFrame = 0;
        if (zeusFirstCycle) {
          zeus.setImageResource(R.drawable.view05_loading_zeus01);
          handler.postDelayed(zeusAnimator, 300);
          zeusFirstCycle = false;
        } else {
          final Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_lightning);
          lightning.startAnimation(anim);

          anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
              animationEnded = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
              // The end of the lightning animation is the signal every waiting thread polls for.
              animationEnded = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
          });
        }
      }
    }
  };

  /**
   * Delays handling by 500 ms. handleMessage does not read msg.obj.
   */
  public void nextActivity(Object obj) {
    Message msg = new Message();
    msg.obj = obj;
    resultDelayHandler.sendMessageDelayed(msg, 500);
  }

  private Handler resultDelayHandler = new Handler() {
    boolean waiting = true;

    @Override
    public void handleMessage(Message msg) {
      // When the ad failed, the flow goes straight to the result, though goToResult still waits
      // for the lightning.
      if (!adAvailable) {
        goToResult();
        return;
      }

      // When the ad is ready, this waits for the animation and then posts what 0 so resultHandler
      // shows the ad.
      if (interstitialAd != null && interstitialAd.isLoaded()) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            while (waiting) {
              TUtil.debug("--------------isEndedAnimation : " + animationEnded);
              if (!animationEnded) {
                try {
                  Thread.sleep(100);
                } catch (Exception e) {
                }
              } else {
                waiting = false;
                resultHandler.sendEmptyMessage(0);
                break;
              }
            }
          }
        }).start();
      } else {
        // Covers an ad that is still loading, which is skipped in favor of the result.
        TUtil.debug("Ad did not load");
        goToResult();
      }
    }
  };

  private Handler resultHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // what 0 logs analytics under "ad01_" plus cardType and shows the ad. Any other value opens
      // ResultActivity.
      if (msg.what == 0) {
        sendAnalytics(Global.PAGE_IDENTITY.get("ad01_" + cardType));
        interstitialAd.show();
      } else {
        isMediaPlay = true;
        Intent intent = new Intent(context, ResultActivity.class);
        // Carries over this intent's extras, such as the selected cards and type, and adds the
        // fetched response.
        intent.putExtras(getIntent());
        intent.putExtra(Extras.TARO_LIST_DEFAULT, response);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With CLEAR_TOP and NEW_TASK, ResultActivity starts in the task's root and clears
        // activities above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
      }
    }
  };

  @Override
  public void onBackPressed() {
    // Back is ignored unless TUtil.isDebug is set, so the flow cannot be cancelled mid-load.
    if (TUtil.isDebug) {
      super.onBackPressed();
    }
  }

  private class TAsyncTask extends AsyncTask<String, Integer, DefaultResponse> {
    /**
     * Shadows the activity's cardType and is filled from args[0] in fetchResult.
     */
    String cardType;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected DefaultResponse doInBackground(String... args) {
      return fetchResult(args);
    }

    protected DefaultResponse fetchResult(String... args) {
      cardType = args[0];
      // Runs on the background thread and reads the outer selectedCardIndexes taken from the
      // intent.
      return TInterface.getGodBless(context, cardType, selectedCardIndexes);
    }

    @Override
    protected void onPostExecute(DefaultResponse result) {
      handleResult(result);
    }

    protected void handleResult(DefaultResponse result) {
      boolean success;
      try {
        TUtil.debug("result : " + result);
        TUtil.debug("result.getResult() : " + result.getResult());
        // TNetwork.RESULT_FAIL_9999 counts as failure. A null result or null code throws and is
        // caught as failure too.
        success = !result.getResult().equals(TNetwork.RESULT_FAIL_9999);
      } catch (Exception e) {
        success = false;
      }

      if (success) {
        // Stored before nextActivity, so goToResult later finds a non-null response.
        SolveLoadingActivity.this.response = result;
        nextActivity(result);
      } else {
        Toast.makeText(context, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        finish();
      }

    }


  }

  @Override
  protected void onDestroy() {
    isMediaPlay = true;
    // RESULT_OK is set for whichever caller started this activity for a result, and
    // SelectCardActivity's simple name is passed to finishActivity.
    setResult(RESULT_OK);
    finishActivity(SelectCardActivity.class.getSimpleName());
    super.onDestroy();
  }
}
