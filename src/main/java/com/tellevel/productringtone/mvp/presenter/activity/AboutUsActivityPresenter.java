/*
 * Presenter for the about-us view, with no logic beyond its base class.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.mvp.view.activity.AboutUsActivityView;

public class AboutUsActivityPresenter extends BasePresenter<AboutUsActivityView> {
}
