/*
 * Ties the five share-dialog buttons to ShareDialogFragment.onViewClicked. Each found view is kept
 * in a field so unbind can later remove its listener and drop the reference. findRequiredView
 * fails fast when an id is absent under source, so a layout without one of these buttons cannot be
 * bound.
 */
package com.tellevel.productringtone.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private ShareDialogFragment target;

  private View view7f0801d0;

  private View view7f0801d3;

  private View view7f0801d4;

  private View view7f0801d5;

  private View view7f080064;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_tv_we_chat_share, "method 'onViewClicked'");
    view7f0801d0 = view;
    // Each listener forwards the clicked view itself, so onViewClicked tells the buttons apart by
    // view.getId(). Repeat clicks that arrive before the debounce resets are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_moments_share, "method 'onViewClicked'");
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_qq_share, "method 'onViewClicked'");
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_qq_moments_share, "method 'onViewClicked'");
    view7f0801d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel button is bound the same way. onViewClicked alone decides that it only dismisses.
    view = Utils.findRequiredView(source, R.id.app_tv_cancle, "method 'onViewClicked'");
    view7f080064 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the constructor's target argument, not the field, so nulling the field
    // alone would leave the fragment reachable. Clearing each listener is what releases it.
    view7f0801d0.setOnClickListener(null);
    view7f0801d0 = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f0801d5.setOnClickListener(null);
    view7f0801d5 = null;
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
  }
}
