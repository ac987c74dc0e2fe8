/*
 * Binds SolveLoadingActivity's two animation views, lightning and zeus, from the source view. It
 * installs no listeners, so unbind only clears the activity reference and nulls these two fields.
 * Constructing it needs the UI thread, and unbind may run once.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class SolveLoadingActivity_ViewBinding implements Unbinder {
  private SolveLoadingActivity activity;

  @UiThread
  public SolveLoadingActivity_ViewBinding(SolveLoadingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SolveLoadingActivity_ViewBinding(SolveLoadingActivity activity, View source) {
    this.activity = activity;

    activity.lightning = Utils.findRequiredViewAsType(source, R.id.lightning, "field 'lightning'", ImageView.class);
    activity.zeus = Utils.findRequiredViewAsType(source, R.id.zeus, "field 'zeus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolveLoadingActivity activity = this.activity;
    // The reference is cleared first, so a second unbind throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.lightning = null;
    activity.zeus = null;
  }
}
