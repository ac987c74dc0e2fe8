/*
 * Binds SelectCardActivity's views. The constructor looks up five required views under the source
 * view and stores them in the activity's fields. It also puts debouncing click listeners on the
 * back and refresh buttons, and both listeners forward to activity.onClick. unbind undoes this by
 * clearing the fields and detaching both listeners, and it may succeed only once per binding.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class SelectCardActivity_ViewBinding implements Unbinder {
  private SelectCardActivity activity;
  private View btnBackView;
  private View btnRefreshView;

  @UiThread
  public SelectCardActivity_ViewBinding(SelectCardActivity activity) {
    // The one-argument form searches the whole window by using the decor view as the root.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SelectCardActivity_ViewBinding(final SelectCardActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    activity.gvMenu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gvMenu'", GridView.class);
    activity.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    activity.gvRefresh = Utils.findRequiredViewAsType(source, R.id.gv_refresh, "field 'gvRefresh'", GridView.class);
    activity.ivSubTitle = Utils.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'ivSubTitle'", ImageView.class);
    activity.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // The activity has no field for this button, so the binding keeps the view itself so that
    // unbind can detach the listener.
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardActivity activity = this.activity;
    // Clearing activity before nulling the fields makes a second unbind fail at this guard instead
    // of touching stale views.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.gvMenu = null;
    activity.ivTitle = null;
    activity.gvRefresh = null;
    activity.ivSubTitle = null;
    activity.ivArrow = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
