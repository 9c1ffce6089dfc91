/*
 * Wires the edit screen's views to its fields and handlers. The constructor finds each view by id
 * in the source tree, stores it in the activity's field and attaches a listener that calls
 * onViewClicked or onDefaultAddressChanged. unbind clears the fields and detaches those listeners.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set when it runs.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.DrawableEditText;
import com.tellevel.productringtone.ui.widget.DrawableTextView;

public class EditShippingAddressActivity_ViewBinding implements Unbinder {
  private EditShippingAddressActivity target;

  /**
   * The four view fields keep the views that have listeners, so unbind can still reach them after
   * it has nulled the activity's own fields.
   */
  private View viewBuilding;

  private View viewDefaultAddress;

  private View viewSaveAddress;

  private View viewDeleteAddress;

  @UiThread
  public EditShippingAddressActivity_ViewBinding(EditShippingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShippingAddressActivity_ViewBinding(final EditShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.app_tv_title_name, "field 'tvTitleName'", DrawableTextView.class);
    target.etConnectPerson = Utils.findRequiredViewAsType(source, R.id.app_et_connect_person, "field 'etConnectPerson'", DrawableEditText.class);
    target.etConnectPhone = Utils.findRequiredViewAsType(source, R.id.app_et_connect_phone, "field 'etConnectPhone'", DrawableEditText.class);
    view = Utils.findRequiredView(source, R.id.app_tv_building, "field 'tvBuilding' and method 'onViewClicked'");
    target.tvBuilding = Utils.castView(view, R.id.app_tv_building, "field 'tvBuilding'", TextView.class);
    viewBuilding = view;
    // ButterKnife's debouncing listener shares one static flag. After a click, further clicks on
    // any debounced view are ignored until the flag is re-enabled through a post on the main
    // looper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressRemark = Utils.findRequiredViewAsType(source, R.id.app_et_address_remark, "field 'etAddressRemark'", DrawableEditText.class);
    view = Utils.findRequiredView(source, R.id.app_switch_default_address, "field 'switchDefaultAddress' and method 'onDefaultAddressChanged'");
    target.switchDefaultAddress = Utils.castView(view, R.id.app_switch_default_address, "field 'switchDefaultAddress'", SwitchCompat.class);
    viewDefaultAddress = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDefaultAddressChanged(p0, p1);
      }
    });
    // The save button has no field on the activity; only its listener is kept here.
    view = Utils.findRequiredView(source, R.id.app_btn_save_address, "method 'onViewClicked'");
    viewSaveAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_delete_address, "field 'btnDeleteAddress' and method 'onViewClicked'");
    target.btnDeleteAddress = Utils.castView(view, R.id.app_btn_delete_address, "field 'btnDeleteAddress'", Button.class);
    viewDeleteAddress = view;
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
    EditShippingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above and does
    // not run half of the work again.
    this.target = null;

    target.tvTitleName = null;
    target.etConnectPerson = null;
    target.etConnectPhone = null;
    target.tvBuilding = null;
    target.etAddressRemark = null;
    target.switchDefaultAddress = null;
    target.btnDeleteAddress = null;

    // Detaching the listeners means the views no longer hold the activity through their callbacks
    // once it is unbound.
    viewBuilding.setOnClickListener(null);
    viewBuilding = null;
    ((CompoundButton) viewDefaultAddress).setOnCheckedChangeListener(null);
    viewDefaultAddress = null;
    viewSaveAddress.setOnClickListener(null);
    viewSaveAddress = null;
    viewDeleteAddress.setOnClickListener(null);
    viewDeleteAddress = null;
  }
}
