/*
 * Navigation targets that SplashActivityPresenter picks after its two-second wait.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;

public interface SplashActivityView extends BaseView {

    void toLoginActivity();

    void toMainActivity();
}
