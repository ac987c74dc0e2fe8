/*
 * Connects a TutorialActivity to its layout. The constructor finds the required Zeus image and OK
 * button in the given root, which is the window's decor view by default, and unbind later drops
 * those references and the click listener. Binding comes first, then unbind once; a second unbind
 * throws.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

/**
 * Binds the tutorial's Zeus image and routes the OK button to onViewClicked.
 */
public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View viewBtnOk;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    target.ivZeus = Utils.findRequiredViewAsType(source, R.id.iv_zeus, "field 'ivZeus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
    // A DebouncingOnClickListener ignores further taps until the main thread has run its queue, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    // Clearing target first is what makes a repeated unbind fail instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZeus = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
