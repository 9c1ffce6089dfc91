/*
 * Register screen callbacks: countdown text updates, failure messages, switching layout by a type
 * string, and success messages.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;

public interface RegisterActivityView extends BaseView {
    void updateTime(String time);

    void registerFailed(String message);

    void changeType(String layoutType);

    void onSuccess(String msg);
}
