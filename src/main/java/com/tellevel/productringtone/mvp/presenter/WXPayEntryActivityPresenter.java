package com.tellevel.productringtone.mvp.presenter;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.mvp.view.activity.WXPayEntryActivityView;

/**
 * Adds nothing of its own; all behaviour comes from BasePresenter, typed to
 * WXPayEntryActivityView.
 */
public class WXPayEntryActivityPresenter extends BasePresenter<WXPayEntryActivityView> {
}
