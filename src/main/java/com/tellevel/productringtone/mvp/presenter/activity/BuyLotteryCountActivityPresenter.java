/*
 * Fetches the list of cost options from the server and passes the response data to the view.
 * Errors reach the view as their message, and both results are dropped when no view is attached.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.CostInfo;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.view.activity.BuyLotteryCountActivityView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BuyLotteryCountActivityPresenter extends BasePresenter<BuyLotteryCountActivityView> {
    public void getCostList() {
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().getCost(), new Observer<HttpResult<List<CostInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<CostInfo>> costInfoHttpResult) {
                // The list is passed on unchecked, so an empty list reaches the view as it is.
                if (getView() != null) {
                    getView().onSuccess(costInfoHttpResult.getResponseData());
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

    public void buyLotteryCount(CostInfo costInfo) {
        if (costInfo == null) return;

    }


}
