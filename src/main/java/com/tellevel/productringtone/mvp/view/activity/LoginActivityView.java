/*
 * Login screen contract: show loading, go to the main screen, and expose the hosting Activity.
 */
package com.tellevel.productringtone.mvp.view.activity;

import android.app.Activity;

import com.tellevel.productringtone.base.BaseView;

public interface LoginActivityView extends BaseView {

    void onLoading();

    void toMainActivity();

    Activity getActivity();
}
