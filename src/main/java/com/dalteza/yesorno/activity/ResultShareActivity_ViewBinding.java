/*
 * Connects ResultShareActivity's four share and close views to its onViewClicked and disconnects
 * them on unbind. The constructor finds each view by id in the given source, the decor view by
 * default, keeps it in a field and installs a debouncing click listener that forwards the clicked
 * view. unbind clears the target, every listener and every field, and a second call throws
 * IllegalStateException.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class ResultShareActivity_ViewBinding implements Unbinder {
  private ResultShareActivity target;

  private View facebookView;

  private View kakaoStoryView;

  private View kakaoTalkView;

  private View closeView;

  @UiThread
  public ResultShareActivity_ViewBinding(ResultShareActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultShareActivity_ViewBinding(final ResultShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the string names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_sns_facebook, "method 'onViewClicked'");
    facebookView = view;
    // The debouncing listener drops repeated taps that arrive too quickly, so one share dialog
    // opens per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sns_kakaostory, "method 'onViewClicked'");
    kakaoStoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sns_kakaotalk, "method 'onViewClicked'");
    kakaoTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultShareActivity target = this.target;
    // target doubles as the bound flag; a null value means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    facebookView.setOnClickListener(null);
    facebookView = null;
    kakaoStoryView.setOnClickListener(null);
    kakaoStoryView = null;
    kakaoTalkView.setOnClickListener(null);
    kakaoTalkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
