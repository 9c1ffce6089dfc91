/*
 * Connects the six buttons of the delayed-play dialog to its onViewClicked handler and later
 * disconnects them. The constructor looks up each view under source, keeps it in its own field and
 * installs a debouncing listener that forwards the clicked view to the target. unbind clears the
 * target and every listener, so the views no longer reach the fragment.
 */
package com.tellevel.productringtone.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;

public class DelayedPlayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private DelayedPlayDialogFragment target;

  private View view7f080117;

  private View view7f0800de;

  private View view7f080116;

  private View view7f080090;

  private View view7f080110;

  private View view7f080065;

  @UiThread
  public DelayedPlayDialogFragment_ViewBinding(DelayedPlayDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The quoted string names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.app_delayed_ten_sec, "method 'onViewClicked'");
    view7f080117 = view;
    // The debouncing listener drops further clicks until its reset runs on the main thread. A fast
    // double tap therefore reaches onViewClicked once and posts only one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_delayed_one_min, "method 'onViewClicked'");
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_delayed_five_min, "method 'onViewClicked'");
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_delayed_half_hour, "method 'onViewClicked'");
    view7f080090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_delayed_hour, "method 'onViewClicked'");
    view7f080110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_cancel, "method 'onViewClicked'");
    view7f080065 = view;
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
    // A second call to unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the constructor's target argument, not this field. Removing
    // each listener is therefore what actually stops the views from keeping the fragment
    // reachable.
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f080090.setOnClickListener(null);
    view7f080090 = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
    view7f080065.setOnClickListener(null);
    view7f080065 = null;
  }
}
