/*
 * Binds MineFragment's six display views by ID with a type check. It attaches debouncing click
 * listeners to four clickable views, and each listener forwards the clicked view to onViewClicked,
 * which branches on the view's ID. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind also nulls the fragment's bound fields and refuses a second call.
 */
package com.tellevel.productringtone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.AvatarImageView;
import com.tellevel.productringtone.ui.widget.DrawableTextView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View ivLogoutView;

  private View awardInfoView;

  private View shippingAddressView;

  private View aboutUsView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view is not of the given class;
    // the string names the field in that error.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.app_iv_user_avatar, "field 'ivUserAvatar'", AvatarImageView.class);
    target.ivVipSign = Utils.findRequiredViewAsType(source, R.id.app_iv_vip_sign, "field 'ivVipSign'", AppCompatImageView.class);
    target.tvLotteryCount = Utils.findRequiredViewAsType(source, R.id.app_tv_lottery_count, "field 'tvLotteryCount'", AppCompatTextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.app_tv_vip_status, "field 'tvVipStatus'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.app_tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvCustomerEmail = Utils.findRequiredViewAsType(source, R.id.app_tv_customer_email, "field 'tvCustomerEmail'", DrawableTextView.class);
    // This view and the three below are only click targets, so they are not stored on the
    // fragment, and the error text names only the method.
    view = Utils.findRequiredView(source, R.id.app_iv_logout, "method 'onViewClicked'");
    ivLogoutView = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked chooses its action by p0's ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_award_info, "method 'onViewClicked'");
    awardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_shipping_address, "method 'onViewClicked'");
    shippingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Clearing target before anything else makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.ivVipSign = null;
    target.tvLotteryCount = null;
    target.tvVipStatus = null;
    target.tvUserName = null;
    target.tvCustomerEmail = null;

    // Detaching the listeners stops clicks on these views from reaching the fragment after
    // unbinding.
    ivLogoutView.setOnClickListener(null);
    ivLogoutView = null;
    awardInfoView.setOnClickListener(null);
    awardInfoView = null;
    shippingAddressView.setOnClickListener(null);
    shippingAddressView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
