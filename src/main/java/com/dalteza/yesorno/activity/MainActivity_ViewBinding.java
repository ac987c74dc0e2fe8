/*
 * Wires MainActivity's views and clicks. The constructor looks up the pager, the mute button and
 * the new badge by id into the activity's fields. It routes the mute, saved, setting and all-menu
 * buttons to onViewClicked through debouncing listeners. It keeps each clicked view so unbind can
 * detach the listeners and null the fields, and unbind may run only once.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.widget.MultiViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewBtnMute;
    private View viewBtnSaved;
    private View viewBtnSetting;
    private View viewBtnAllMenu;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so views can only be found after
        // setContentView, which onCreate calls before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", MultiViewPager.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btn_mute, "field 'btnMute' and method 'onViewClicked'");
        target.btnMute = Utils.castView(view, R.id.btn_mute, "field 'btnMute'", ImageButton.class);
        viewBtnMute = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_saved, "method 'onViewClicked'");
        viewBtnSaved = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
        viewBtnSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_all_menu, "method 'onViewClicked'");
        viewBtnAllMenu = view;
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
        MainActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpInfo = null;
        target.btnMute = null;
        target.ivNew = null;

        // Listeners are detached before the references are dropped, so the buttons no longer call
        // back into the activity.
        viewBtnMute.setOnClickListener(null);
        viewBtnMute = null;
        viewBtnSaved.setOnClickListener(null);
        viewBtnSaved = null;
        viewBtnSetting.setOnClickListener(null);
        viewBtnSetting = null;
        viewBtnAllMenu.setOnClickListener(null);
        viewBtnAllMenu = null;
    }
}
