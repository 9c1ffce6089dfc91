/*
 * Connects BuyLotteryCountActivity's title and price-list fields to views found by id, and wires
 * the pay button to onViewClicked. unbind clears the fields, removes the button's listener and
 * drops the reference to the activity.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.DrawableTextView;

public class BuyLotteryCountActivity_ViewBinding implements Unbinder {
  private BuyLotteryCountActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the pay button.
   */
  private View viewPay;

  @UiThread
  public BuyLotteryCountActivity_ViewBinding(BuyLotteryCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyLotteryCountActivity_ViewBinding(final BuyLotteryCountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.app_tv_title_name, "field 'tvTitleName'", DrawableTextView.class);
    target.rvCost = Utils.findRequiredViewAsType(source, R.id.app_rv_cost, "field 'rvCost'", RecyclerView.class);
    // Throws if the pay button id is missing. The message names the method the button serves.
    view = Utils.findRequiredView(source, R.id.app_btn_pay, "method 'onViewClicked'");
    viewPay = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable message runs on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so that this anonymous listener can capture
        // it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyLotteryCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.rvCost = null;

    // Removing the listener also drops the activity reference held by the anonymous class.
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
