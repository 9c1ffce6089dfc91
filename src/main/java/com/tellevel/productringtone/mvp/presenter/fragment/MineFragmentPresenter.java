/*
 * Backs the profile tab. getUserInfo fetches the current user's profile by the stored user id and
 * passes it to the view. logout clears the stored id before telling the view. The cleared id is
 * what makes the splash screen route to login on its next check.
 */
package com.tellevel.productringtone.mvp.presenter.fragment;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.result.UserResult;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.view.fragment.MineFragmentView;
import com.tellevel.productringtone.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MineFragmentPresenter extends BasePresenter<MineFragmentView> {

    public void getUserInfo() {
        String _userId = MyApplication.getInstance().getUserSP().getString("user_id");
        LogUtils.d(TAG, "getUserInfo:" + _userId);
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().getUserInfo(_userId), new Observer<HttpResult<UserResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<UserResult> result) {
                UserResult userResult = result.getResponseData();
                // A response without data is dropped silently: neither onUserInfo nor onError is
                // called.
                if (userResult != null && getView() != null) {
                    getView().onUserInfo(userResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Writing "" is enough for the splash check, which treats an empty id as signed out.
        MyApplication.getInstance().getUserSP().put("user_id", "");
        getView().onLogout();
    }
}
