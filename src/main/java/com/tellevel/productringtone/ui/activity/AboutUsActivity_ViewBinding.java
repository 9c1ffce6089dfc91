/*
 * Connects AboutUsActivity's three view fields to views found by id. unbind clears those fields
 * again and frees this object's reference to the activity.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.DrawableTextView;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted field name appears in
    // the error message.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.app_tv_title_name, "field 'tvTitleName'", DrawableTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.app_tv_version, "field 'tvVersion'", TextView.class);
    target.tvCustomerQq = Utils.findRequiredViewAsType(source, R.id.app_tv_customer_qq, "field 'tvCustomerQq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // target is nulled below, so a second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvVersion = null;
    target.tvCustomerQq = null;
  }
}
