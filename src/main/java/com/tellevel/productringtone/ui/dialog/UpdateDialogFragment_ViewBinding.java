/*
 * Binds the update button from the inflated view into UpdateDialogFragment and sends its clicks to
 * onViewClicked through a debouncing listener; unbind undoes both.
 */
package com.tellevel.productringtone.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
  private UpdateDialogFragment target;

  private View appBtnUpdateView;

  @UiThread
  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.app_btn_update is missing; the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.app_btn_update, "field 'appBtnUpdate' and method 'onViewClicked'");
    target.appBtnUpdate = Utils.castView(view, R.id.app_btn_update, "field 'appBtnUpdate'", Button.class);
    // Kept so unbind can detach the listener even after the fragment's field is cleared.
    appBtnUpdateView = view;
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
    UpdateDialogFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBtnUpdate = null;

    appBtnUpdateView.setOnClickListener(null);
    appBtnUpdateView = null;
  }
}
