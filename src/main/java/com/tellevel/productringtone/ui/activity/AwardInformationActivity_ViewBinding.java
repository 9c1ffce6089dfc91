/*
 * Connects AwardInformationActivity's title and prize-list fields to views found by id. unbind
 * clears the fields and drops this object's hold on the activity.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.DrawableTextView;

public class AwardInformationActivity_ViewBinding implements Unbinder {
  private AwardInformationActivity target;

  @UiThread
  public AwardInformationActivity_ViewBinding(AwardInformationActivity target) {
    // Without a source view, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardInformationActivity_ViewBinding(AwardInformationActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view class throws, and the message names
    // the field.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.app_tv_title_name, "field 'tvTitleName'", DrawableTextView.class);
    target.rvAwardInformation = Utils.findRequiredViewAsType(source, R.id.app_rv_award_information, "field 'rvAwardInformation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardInformationActivity target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.rvAwardInformation = null;
  }
}
