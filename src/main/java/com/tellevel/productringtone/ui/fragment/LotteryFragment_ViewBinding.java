/*
 * Sets LotteryFragment's webView to the app_web_view WebView found in the given view tree, and
 * clears it on unbind. Only the two-argument constructor exists, so the caller has to pass the
 * fragment's inflated root view.
 */
package com.tellevel.productringtone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;

public class LotteryFragment_ViewBinding implements Unbinder {
  private LotteryFragment target;

  @UiThread
  public LotteryFragment_ViewBinding(LotteryFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.app_web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryFragment target = this.target;
    // A second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
