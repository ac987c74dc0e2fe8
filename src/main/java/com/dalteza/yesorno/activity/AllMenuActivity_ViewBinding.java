/*
 * Connects the AllMenuActivity layout's back button and nine menu tiles to the activity's single
 * onViewClicked handler, and later detaches them. The one-argument constructor takes the window's
 * decor view and delegates to the two-argument one, which looks up each id, keeps the view in a
 * field and installs a debouncing listener that forwards to the target. unbind clears the target
 * first, then removes every listener and reference, and may be called only once.
 */
package com.dalteza.yesorno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalteza.yesorno.R;

public class AllMenuActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives clicks; it is null after unbind, which is how a second unbind
     * call is detected.
     */
    private AllMenuActivity target;

    /**
     * Each view field is kept only so unbind can remove its listener; nothing else reads them.
     */
    private View btnBack;
    private View ivMenu1;
    private View ivMenu2;
    private View ivMenu3;
    private View ivMenu4;
    private View ivMenu5;
    private View ivMenu6;
    private View ivMenu7;
    private View ivMenu8;
    private View ivMenu9;

    @UiThread
    public AllMenuActivity_ViewBinding(AllMenuActivity target) {
        // Uses the whole decor view as the search root, so setContentView must already have run or
        // the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllMenuActivity_ViewBinding(final AllMenuActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the id and this description when
        // the view is missing, so every one of the ten ids must exist in the layout.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBack = view;
        // The listener captures the final target parameter, not the field, so clicks still reach
        // the activity until unbind removes the listener itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_1, "method 'onViewClicked'");
        ivMenu1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_2, "method 'onViewClicked'");
        ivMenu2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_3, "method 'onViewClicked'");
        ivMenu3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_4, "method 'onViewClicked'");
        ivMenu4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_5, "method 'onViewClicked'");
        ivMenu5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_6, "method 'onViewClicked'");
        ivMenu6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_7, "method 'onViewClicked'");
        ivMenu7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_8, "method 'onViewClicked'");
        ivMenu8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of ten identical lookup, store and listen steps; a tap on any of them reaches
        // onViewClicked, where the switch on the id picks the action.
        view = Utils.findRequiredView(source, R.id.iv_menu_9, "method 'onViewClicked'");
        ivMenu9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds the target already null and throws instead of touching view fields
        // that are already null.
        if (this.target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the views, so the check above catches a repeat call.
        this.target = null;

        // Removing each listener drops the anonymous listener that holds the activity, and nulling
        // the field releases the view itself.
        btnBack.setOnClickListener(null);
        btnBack = null;
        ivMenu1.setOnClickListener(null);
        ivMenu1 = null;
        ivMenu2.setOnClickListener(null);
        ivMenu2 = null;
        ivMenu3.setOnClickListener(null);
        ivMenu3 = null;
        ivMenu4.setOnClickListener(null);
        ivMenu4 = null;
        ivMenu5.setOnClickListener(null);
        ivMenu5 = null;
        ivMenu6.setOnClickListener(null);
        ivMenu6 = null;
        ivMenu7.setOnClickListener(null);
        ivMenu7 = null;
        ivMenu8.setOnClickListener(null);
        ivMenu8 = null;
        ivMenu9.setOnClickListener(null);
        ivMenu9 = null;
    }
}
