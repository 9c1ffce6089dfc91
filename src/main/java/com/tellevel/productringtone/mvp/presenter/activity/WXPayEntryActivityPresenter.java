/*
 * Presenter for the WeChat pay result screen; it adds no behaviour to BasePresenter.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.mvp.view.activity.WXPayEntryActivityView;

public class WXPayEntryActivityPresenter extends BasePresenter<WXPayEntryActivityView> {

}
