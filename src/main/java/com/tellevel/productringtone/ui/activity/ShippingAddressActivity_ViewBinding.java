/*
 * Connects ShippingAddressActivity's title text and address list to its layout views and sends
 * add-address button clicks to onViewClicked. unbind clears these references and detaches the
 * listener. A second call throws.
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

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  /**
   * Keeps the add-address button so unbind can remove its listener.
   */
  private View view2131230750;

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    // The window's decor view is used as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.app_tv_title_name, "field 'tvTitleName'", DrawableTextView.class);
    target.rvShippingAddress = Utils.findRequiredViewAsType(source, R.id.app_rv_shipping_address, "field 'rvShippingAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.app_btn_add_shipping_address, "method 'onViewClicked'");
    view2131230750 = view;
    // Clicks go through a debouncing listener, so a fast double tap opens the editor only once.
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
    ShippingAddressActivity target = this.target;
    // target is cleared before the fields are reset, so a repeated unbind stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.rvShippingAddress = null;

    view2131230750.setOnClickListener(null);
    view2131230750 = null;
  }
}
