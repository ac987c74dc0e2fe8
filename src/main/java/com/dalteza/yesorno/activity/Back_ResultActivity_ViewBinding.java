/*
 * Connects the result layout's views to the activity's fields and sends clicks on the stone, save,
 * share and close views to its onViewClicked. The constructor looks up each view by id, and unbind
 * reverses that work. unbind must be called only once, because a second call throws.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class Back_ResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private Back_ResultActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View stoneView;
  private View saveButton;
  private View shareButton;
  private View closeButton;

  @UiThread
  public Back_ResultActivity_ViewBinding(Back_ResultActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Back_ResultActivity_ViewBinding(final Back_ResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.ivCard1 = Utils.findRequiredViewAsType(source, R.id.iv_card1, "field 'ivCard1'", ImageView.class);
    target.ivCard2 = Utils.findRequiredViewAsType(source, R.id.iv_card2, "field 'ivCard2'", ImageView.class);
    // The stone view is both a field and a click target, so it is looked up plainly and then cast
    // to its type.
    view = Utils.findRequiredView(source, R.id.iv_stone, "field 'ivStone' and method 'onViewClicked'");
    target.ivStone = Utils.castView(view, R.id.iv_stone, "field 'ivStone'", ImageView.class);
    stoneView = view;
    // DebouncingOnClickListener drops a click on any bound view that arrives before the previous
    // click's re-enable has run on the main thread, so a fast double tap does not advance the
    // stone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivYes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'ivYes'", ImageView.class);
    target.tvYesPer = Utils.findRequiredViewAsType(source, R.id.tv_yes_per, "field 'tvYesPer'", TextView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.tvNoPer = Utils.findRequiredViewAsType(source, R.id.tv_no_per, "field 'tvNoPer'", TextView.class);
    target.tvCons = Utils.findRequiredViewAsType(source, R.id.tv_cons, "field 'tvCons'", TextView.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", RelativeLayout.class);
    target.svBody = Utils.findRequiredViewAsType(source, R.id.sv_body, "field 'svBody'", ScrollView.class);
    // Save, share and close are bound only for clicks, and all of them go to the same method,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Back_ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind hits the check above.
    this.target = null;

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
    target.llBody = null;
    target.svBody = null;

    // Listeners are removed so the views no longer hold the activity through them.
    stoneView.setOnClickListener(null);
    stoneView = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
