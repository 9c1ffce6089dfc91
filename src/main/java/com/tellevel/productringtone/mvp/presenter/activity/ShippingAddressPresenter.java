/*
 * Loads the signed-in user's shipping addresses for the address list screen. The user id stored in
 * the user preferences under "user_id" is sent to the HTTP service. The returned list, or the
 * error message, is handed to the attached ShippingAddressActivityView.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.ShippingInfo;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.view.activity.ShippingAddressActivityView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShippingAddressPresenter extends BasePresenter<ShippingAddressActivityView> {

    /**
     * 获取地址列表
     */
    public void getShippingAddress() {
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().getShippingAddress(MyApplication.getInstance().getUserSP().getString("user_id")), new Observer<HttpResult<List<ShippingInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<ShippingInfo>> listHttpResult) {
                // The view may already be detached when the response arrives, so getView() is
                // checked and the callback is skipped rather than called on null.
                if (getView() != null) {
                    getView().onShippingAddressSuccess(listHttpResult.getResponseData());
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

}
