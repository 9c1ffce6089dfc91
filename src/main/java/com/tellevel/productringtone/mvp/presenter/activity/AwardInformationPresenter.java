/*
 * Loads the award list for the user id stored in the application's user preferences. It passes the
 * response data, or the error message, to the view.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.AwardInfo;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.view.activity.AwardInformationActivityView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <p/>
 * <p/>
 * 我的中奖信息
 */
public class AwardInformationPresenter extends BasePresenter<AwardInformationActivityView> {

    public void getAwardInformation() {
        HttpManager.subscribe(HttpManager.getInstance().getHttpService()
                .getAwardInformation(MyApplication.getInstance().getUserSP().getString("user_id")), new Observer<HttpResult<List<AwardInfo>>>() {
            // No disposable is kept, so the request cannot be cancelled from this presenter.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<AwardInfo>> awardInfoHttpResult) {
                // Delivery is skipped when getView() returns null, so a response that arrives with
                // no view attached is dropped.
                if (getView() != null) {
                    getView().onAwardInformationSuccess(awardInfoHttpResult.getResponseData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // Only the throwable's message reaches the view, and that message can be null
                    // for some exceptions.
                    getView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
