/*
 * Connects FrontEventActivity's annotated fields and click handler to its layout through
 * ButterKnife. Four views are looked up into the activity's fields, and the three buttons route
 * their clicks to onViewClicked. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class FrontEventActivity_ViewBinding implements Unbinder {
  private FrontEventActivity target;

  private View viewBtnAfterShow;

  private View viewBtnClose;

  private View viewBtnEventClose;

  @UiThread
  public FrontEventActivity_ViewBinding(FrontEventActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // FrontEventActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrontEventActivity_ViewBinding(final FrontEventActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change fails at binding time.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.llPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    target.llEvent = Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'llEvent'", LinearLayout.class);
    target.ivRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'ivRadio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    // The debouncing listener drops further clicks that come in quick succession; all three
    // buttons go to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_after_show, "method 'onViewClicked'");
    viewBtnAfterShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_event_close, "method 'onViewClicked'");
    viewBtnEventClose = view;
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
    FrontEventActivity target = this.target;
    // A second unbind throws, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.llPush = null;
    target.llEvent = null;
    target.ivRadio = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnAfterShow.setOnClickListener(null);
    viewBtnAfterShow = null;
    viewBtnEventClose.setOnClickListener(null);
    viewBtnEventClose = null;
  }
}
