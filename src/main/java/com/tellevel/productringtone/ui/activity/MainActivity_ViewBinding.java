/*
 * Sets MainActivity's rgMain to the RadioGroup with id app_rg_main, and clears it again on unbind.
 * The one-argument constructor searches the window's decor view, so the activity's content view
 * has to be set before it binds.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;

/**
 * Binds the bottom tab group; findRequiredViewAsType throws if the id is missing or the view type
 * differs.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.rgMain = Utils.findRequiredViewAsType(source, R.id.app_rg_main, "field 'rgMain'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so the check above catches a repeated call.
        this.target = null;

        target.rgMain = null;
    }
}
