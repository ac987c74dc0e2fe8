/*
 * Connects SavedTaroActivity to its layout. The constructor looks up the list view and the back
 * button under a root view, throwing if either is missing. Back-button clicks go through a
 * listener that ignores rapid repeat clicks and then call the activity's onClick. unbind releases
 * these references and the listener, and can run only once.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class SavedTaroActivity_ViewBinding implements Unbinder {
  private SavedTaroActivity target;

  private View viewBtnBack;

  @UiThread
  public SavedTaroActivity_ViewBinding(SavedTaroActivity target) {
    // With no root given, the window's decor view is searched, so setContentView has to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedTaroActivity_ViewBinding(final SavedTaroActivity target, View source) {
    this.target = target;

    View view;
    target.rvSavedList = Utils.findRequiredViewAsType(source, R.id.rv_saved_list, "field 'rvSavedList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedTaroActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSavedList = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
