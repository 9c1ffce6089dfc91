/*
 * Connects PayActivity's toolbar, cost text and payment radio group to views in its layout, and
 * sends pay-button clicks to onViewClicked. unbind undoes this and can run only once.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Keeps the pay button so unbind can remove its click listener.
   */
  private View view2131230760;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.app_tv_cost, "field 'tvCost'", TextView.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.app_rg_pay, "field 'rgPay'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.app_btn_pay, "method 'onViewClicked'");
    view2131230760 = view;
    // The debouncing listener drops a second click until the main thread has run the reset it
    // posts after the first, so a double tap starts one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCost = null;
    target.rgPay = null;

    view2131230760.setOnClickListener(null);
    view2131230760 = null;
  }
}
