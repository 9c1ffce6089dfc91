/*
 * Used by WXEntryActivityPresenter: getAuthorCode feeds the token exchange, and the other two
 * methods report login and sign results.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;

public interface WXEntryActivityView extends BaseView {
    void onSignResult(String message);

    void onWeChatLoginSuccess();

    String getAuthorCode();
}
