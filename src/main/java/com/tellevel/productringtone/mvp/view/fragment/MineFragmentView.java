package com.tellevel.productringtone.mvp.view.fragment;

import com.tellevel.productringtone.base.BaseView;
import com.tellevel.productringtone.bean.result.UserResult;

/**
 * Mine tab callbacks: user info, an error as message text, and logout.
 */
public interface MineFragmentView extends BaseView {
    void onUserInfo(UserResult result);

    void onError(String msg);

    void onLogout();
}
