/*
 * Connects LoginActivity's views to the activity. The constructor finds the two input fields and
 * five clickable views under a root view and stores the inputs in the activity's fields. Each
 * clickable view gets a debouncing listener that calls target.onViewClicked. Those views are kept
 * in fields only so that unbind can later detach their listeners and drop every reference, and
 * unbind can succeed just once.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.DrawableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses it as the marker that bindings were already cleared.
     */
    private LoginActivity target;

    /**
     * The five view fields exist only so that unbind can reach the same views to remove their
     * listeners.
     */
    private View view2131230838;
    private View view2131230759;
    private View view2131230795;
    private View view2131230787;
    private View view2131230834;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a DrawableEditText. The quoted
        // description names the field in that error.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.app_et_password, "field 'etPassword'", DrawableEditText.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.app_et_verify, "field 'etAccount'", DrawableEditText.class);
        // One local variable is reused for each clickable view, and each view is copied into its
        // own field right after it is found.
        view = Utils.findRequiredView(source, R.id.app_tv_to_register, "method 'onViewClicked'");
        view2131230838 = view;
        // The debouncing listener suppresses a rapid repeat tap. Every view calls the same
        // onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_btn_login, "method 'onViewClicked'");
        view2131230759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_iv_wechat_login, "method 'onViewClicked'");
        view2131230795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_iv_qq_login, "method 'onViewClicked'");
        view2131230787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_tv_reset_password, "method 'onViewClicked'");
        view2131230834 = view;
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
        LoginActivity target = this.target;
        // A second unbind call fails here instead of hitting the view fields, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etAccount = null;

        // Listeners are cleared because each anonymous listener holds the activity, and a view
        // that outlives the screen would otherwise keep the activity reachable.
        view2131230838.setOnClickListener(null);
        view2131230838 = null;
        view2131230759.setOnClickListener(null);
        view2131230759 = null;
        view2131230795.setOnClickListener(null);
        view2131230795 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131230834.setOnClickListener(null);
        view2131230834 = null;
    }
}
