/*
 * Main screen contract: select a bottom tab by index, supply the FragmentManager, show sign result
 * text, and announce a new version.
 */
package com.tellevel.productringtone.mvp.view.activity;

import android.support.v4.app.FragmentManager;

import com.tellevel.productringtone.base.BaseView;

public interface MainActivityView extends BaseView {

    void setCurrentBottomBtnSelect(int index);

    FragmentManager getViewFragmentManager();

    void onSignResult(String s);

    void onNewVersion();
}
