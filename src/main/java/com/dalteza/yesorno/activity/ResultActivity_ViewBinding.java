/*
 * Fills ResultActivity's view fields from a root view and routes clicks on the stone, save, share
 * and close views to its onViewClicked. unbind reverses both. Each lookup is required, so binding
 * fails with an exception if an id is missing or has another view type. Clicks go through
 * ButterKnife's debouncing listener, which drops rapid repeat clicks.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners. Share and close
   * have no field on the activity.
   */
  private View viewIvStone;

  private View viewBtnSave;

  private View viewBtnShare;

  private View viewBtnClose;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivCard1 = Utils.findRequiredViewAsType(source, R.id.iv_card1, "field 'ivCard1'", ImageView.class);
    target.ivCard2 = Utils.findRequiredViewAsType(source, R.id.iv_card2, "field 'ivCard2'", ImageView.class);
    // The stone view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_stone, "field 'ivStone' and method 'onViewClicked'");
    target.ivStone = Utils.castView(view, R.id.iv_stone, "field 'ivStone'", ImageView.class);
    viewIvStone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivYes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'ivYes'", ImageView.class);
    target.tvYesPer = Utils.findRequiredViewAsType(source, R.id.tv_yes_per, "field 'tvYesPer'", TextView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.tvNoPer = Utils.findRequiredViewAsType(source, R.id.tv_no_per, "field 'tvNoPer'", TextView.class);
    target.tvCons = Utils.findRequiredViewAsType(source, R.id.tv_cons, "field 'tvCons'", TextView.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", RelativeLayout.class);
    target.svBody = Utils.findRequiredViewAsType(source, R.id.sv_body, "field 'svBody'", ScrollView.class);
    // The save button is likewise bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageButton.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the old layout.
    target.ivCard1 = null;
    target.ivCard2 = null;
    target.ivStone = null;
    target.ivYes = null;
    target.tvYesPer = null;
    target.ivNo = null;
    target.tvNoPer = null;
    target.tvCons = null;
    target.llBar = null;
    target.llTop = null;
    target.llBottom = null;
    target.llBody = null;
    target.svBody = null;
    target.btnSave = null;

    // Detaches each listener so a click after unbind cannot reach the activity.
    viewIvStone.setOnClickListener(null);
    viewIvStone = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
