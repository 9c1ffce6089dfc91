/*
 * Pay screen contract; it only exposes the hosting Activity.
 */
package com.tellevel.productringtone.mvp.view.activity;

import android.app.Activity;

import com.tellevel.productringtone.base.BaseView;

public interface PayActivityView extends BaseView {
    Activity getActivity();
}
