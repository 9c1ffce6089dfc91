/*
 * Connects RegisterActivity's three input fields and two buttons to its layout views. The
 * register, verify and back views all send clicks to the same onViewClicked, passing the clicked
 * view so it can switch on the view id. unbind clears the fields and listeners and fails if called
 * twice.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.DrawableEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three view fields keep the clickable views (register button, verify button, back image) so
   * unbind can remove their listeners.
   */
  private View view2131230767;

  private View view2131230770;

  private View view2131230784;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the window's decor view for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.app_et_verify, "field 'etVerify'", DrawableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.app_et_password, "field 'etPassword'", DrawableEditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.app_et_account, "field 'etAccount'", DrawableEditText.class);
    // The register view is both stored on the activity as a Button and given a click listener. The
    // same view is used for both after the cast.
    view = Utils.findRequiredView(source, R.id.app_btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.app_btn_register, "field 'btnRegister'", Button.class);
    view2131230767 = view;
    // Each listener forwards the clicked view, because onViewClicked needs its id to choose back,
    // register or verify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.app_btn_verify, "field 'btnVerify'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image only gets a click handler; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.app_iv_back, "method 'onViewClicked'");
    view2131230784 = view;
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
    RegisterActivity target = this.target;
    // Clearing target first makes any second unbind fail with this exception instead of running on
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerify = null;
    target.etPassword = null;
    target.etAccount = null;
    target.btnRegister = null;
    target.btnVerify = null;

    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
