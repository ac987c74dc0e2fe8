/*
 * Binds SettingActivity's ten view fields and routes six clickable views to activity.onClick. Each
 * clickable view is found once with findRequiredView and cast into its field. The same view object
 * gets a debouncing listener and is kept in its own field here. unbind nulls all ten activity
 * fields, then detaches and drops the six kept views. It may run only once per binding.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity activity;
  private View btnCloseView;
  private View btnBgmView;
  private View btnPushView;
  private View llList02View;
  private View llList03View;
  private View llList04View;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    // With no explicit root, the lookup covers the whole window through the decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity activity, View source) {
    this.activity = activity;

    View view;
    // The description names both the field and the method, so an error about a missing view points
    // to both uses of the id. castView then throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    activity.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    // Kept here because unbind needs the same view to remove its listener after the activity field
    // is nulled.
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // tvVer is only a field and gets no click handling, so findRequiredViewAsType does the lookup
    // and the cast in one step.
    activity.tvVer = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'tvVer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bgm, "field 'btnBgm' and method 'onClick'");
    activity.btnBgm = Utils.castView(view, R.id.btn_bgm, "field 'btnBgm'", ImageButton.class);
    btnBgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // llList01 is bound as a field only, so taps on it reach no handler.
    activity.llList01 = Utils.findRequiredViewAsType(source, R.id.ll_list_01, "field 'llList01'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onClick'");
    activity.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", ImageButton.class);
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // The listener forwards to onClick like the others, but onClick has no case for this id beyond
    // setting isMediaPlay.
    view = Utils.findRequiredView(source, R.id.ll_list_02, "field 'llList02' and method 'onClick'");
    activity.llList02 = Utils.castView(view, R.id.ll_list_02, "field 'llList02'", LinearLayout.class);
    llList02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_03, "field 'llList03' and method 'onClick'");
    activity.llList03 = Utils.castView(view, R.id.ll_list_03, "field 'llList03'", LinearLayout.class);
    llList03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_04, "field 'llList04' and method 'onClick'");
    activity.llList04 = Utils.castView(view, R.id.ll_list_04, "field 'llList04'", LinearLayout.class);
    llList04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // Both badge views are plain fields that SettingActivity.onResume shows or hides.
    activity.ivNewNoti = Utils.findRequiredViewAsType(source, R.id.iv_new_noti, "field 'ivNewNoti'", ImageView.class);
    activity.ivNewEvent = Utils.findRequiredViewAsType(source, R.id.iv_new_event, "field 'ivNewEvent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity activity = this.activity;
    // The activity reference is nulled first, so repeating unbind fails here before any field is
    // touched.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.btnClose = null;
    activity.tvVer = null;
    activity.btnBgm = null;
    activity.llList01 = null;
    activity.btnPush = null;
    activity.llList02 = null;
    activity.llList03 = null;
    activity.llList04 = null;
    activity.ivNewNoti = null;
    activity.ivNewEvent = null;

    // Every listener is detached before its view reference is dropped, so the views no longer hold
    // callbacks into the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnBgmView.setOnClickListener(null);
    btnBgmView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;
    llList02View.setOnClickListener(null);
    llList02View = null;
    llList03View.setOnClickListener(null);
    llList03View = null;
    llList04View.setOnClickListener(null);
    llList04View = null;
  }
}
