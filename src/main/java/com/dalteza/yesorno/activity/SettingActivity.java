/*
 * Settings screen that shows the app version and toggles two stored flags, background-music mute
 * and push. It also opens WebViewActivity for two list rows and shows "new" badges from Global
 * flags. Each toggle reads the stored value from TRbPreference and inverts it, then setBgmView or
 * setPushView writes it back and swaps the button image. The preference is therefore what the
 * screen reflects. isMediaPlay, inherited from BaseActivity, is set true on every click and
 * cleared at the end of onResume and inside setBgmView.
 */
package com.dalteza.yesorno.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.common.Extras;
import com.dalteza.yesorno.common.Global;
import com.dalteza.yesorno.util.TDeviceUtil;
import com.dalteza.yesorno.util.TRbPreference;
import com.dalteza.yesorno.util.TUtil;

public class SettingActivity extends BaseActivity {
  @BindView(R.id.btn_close)
  ImageButton btnClose;
  @BindView(R.id.tv_ver)
  TextView tvVer;
  @BindView(R.id.btn_bgm)
  ImageButton btnBgm;
  @BindView(R.id.ll_list_01)
  LinearLayout llList01;
  @BindView(R.id.btn_push)
  ImageButton btnPush;
  @BindView(R.id.ll_list_02)
  LinearLayout llList02;
  @BindView(R.id.ll_list_03)
  LinearLayout llList03;
  @BindView(R.id.ll_list_04)
  LinearLayout llList04;
  @BindView(R.id.iv_new_noti)
  ImageView ivNewNoti;
  @BindView(R.id.iv_new_event)
  ImageView ivNewEvent;

  private Context context;

  /**
   * Recreated in every onResume before the mute value is read.
   */
  private TRbPreference preference;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    ButterKnife.bind(this);

    context = this;

    preference = new TRbPreference(context);

    tvVer.setText("ver. " + TDeviceUtil.GetAppVersion(context));

    // Defaults to false, so music is on when nothing is stored. setBgmView also writes the value
    // back and starts or stops the music.
    boolean isMute = preference.getValue(TRbPreference.PREF_IS_MUTE, false);
    setBgmView(isMute);

    // Push defaults to true when nothing has been stored yet.
    boolean isPush = preference.getValue(TRbPreference.PREF_IS_PUSH, true);
    setPushView(isPush);
  }

  @OnClick({R.id.btn_close, R.id.btn_bgm, R.id.btn_push, R.id.ll_list_03, R.id.ll_list_04,
      R.id.ll_list_02})
  public void onClick(View view) {
    // Set before the switch, so every listed id sets it, including ll_list_02, which matches no
    // case.
    isMediaPlay = true;

    Intent intent;
    switch (view.getId()) {
      case R.id.btn_close:
        onBackPressed();
        break;
      case R.id.btn_bgm:
        // Toggle example: stored false leads to setBgmView(true), which stores true, shows the off
        // image and stops the music. The next tap reverses all three.
        boolean isMute = preference.getValue(TRbPreference.PREF_IS_MUTE, false);
        if (isMute) {
          setBgmView(false);
        } else {
          setBgmView(true);
        }
        break;
      case R.id.btn_push:
        boolean isPush = preference.getValue(TRbPreference.PREF_IS_PUSH, true);
        if (isPush) {
          setPushView(false);
        } else {
          setPushView(true);
        }
        break;
      case R.id.ll_list_03:
        intent = new Intent(context, WebViewActivity.class);
        // The two list rows differ only in this extra, 0 here and 1 for ll_list_04.
        intent.putExtra(Extras.WEBVIEW_NOTICE_OR_EVENT, 0);
        startActivity(intent);
        break;
      case R.id.ll_list_04:
        intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Extras.WEBVIEW_NOTICE_OR_EVENT, 1);
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onPause() {
    TUtil.debug("isMediaPlay : " + isMediaPlay);
    super.onPause();
  }

  @Override
  protected void onResume() {
    preference = new TRbPreference(this);
    TUtil.debug("setting Global.IS_NEW_NOTICE : " + Global.IS_NEW_NOTICE);
    TUtil.debug("setting Global.IS_NEW_EVENT : " + Global.IS_NEW_EVENT);

    // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row does not shift
    // when the flag changes.
    if (Global.IS_NEW_NOTICE) {
      ivNewNoti.setVisibility(View.VISIBLE);
    } else {
      ivNewNoti.setVisibility(View.INVISIBLE);
    }
    if (Global.IS_NEW_EVENT) {
      ivNewEvent.setVisibility(View.VISIBLE);
    } else {
      ivNewEvent.setVisibility(View.INVISIBLE);
    }
    // Every resume reapplies the stored mute state, which rewrites the same value and again plays
    // or stops the music.
    boolean isMute = preference.getValue(TRbPreference.PREF_IS_MUTE, false);
    setBgmView(isMute);
    super.onResume();
    // Cleared only after super.onResume, so BaseActivity.onResume still sees the value set before
    // it.
    isMediaPlay = false;
  }

  public void setBgmView(boolean isMute) {
    // Stored first, so the next onClick read sees the new state whatever happens in playBgm or
    // stopBgm.
    preference.put(TRbPreference.PREF_IS_MUTE, isMute);
    if (isMute) {
      btnBgm.setImageResource(R.drawable.view07_setting_btn_off);
      isMediaPlay = false;
      stopBgm();
    } else {
      btnBgm.setImageResource(R.drawable.view07_setting_btn_on);
      playBgm();
      isMediaPlay = false;
    }
  }

  public void setPushView(boolean isPush) {
    preference.put(TRbPreference.PREF_IS_PUSH, isPush);
    if (isPush) {
      btnPush.setImageResource(R.drawable.view07_setting_btn_on);
    } else {
      btnPush.setImageResource(R.drawable.view07_setting_btn_off);
    }
  }
}
