package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;

/**
 * Register screen callbacks; every result arrives as message text.
 */
public interface RegisterActivityView extends BaseView {
    void updateTime(String message);

    void registerFailed(String message);

    void changeType(String message);

    void onSuccess(String msg);
}
