/*
 * Starts a payment through Alipay or WeChat Pay. pay() picks the channel, then asks the server for
 * an order with the stored user id and the price; priceId is added only when it is not zero. The
 * server's signed data goes to the chosen payment SDK on a new thread. The Alipay result is posted
 * as an AliPayResultEvent, while this class does not receive the WeChat result.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import com.alipay.sdk.app.PayTask;
import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.event.AliPayResultEvent;
import com.tellevel.productringtone.bean.result.AliPayResult;
import com.tellevel.productringtone.bean.result.WechatPayResult;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.view.activity.PayActivityView;
import com.tellevel.productringtone.utils.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayActivityPresenter extends BasePresenter<PayActivityView> {

    /**
     * Zero selects the request overloads that send no price id; any other value is sent with the
     * order.
     */
    private int priceId;
    public PayActivityPresenter() {

    }

    public void pay(int payType, String price) {
        // 1 selects Alipay and 2 selects WeChat; any other value does nothing.
        if (payType == 1) {
            aliPay(price);
        }
        if (payType == 2) {
            weChatPay(price);
        }
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    private void weChatPay(String price) {
        LogUtils.d(TAG, "weChatPay:" + price + "," + priceId);
        HttpManager.subscribe(priceId == 0?HttpManager.getInstance().getHttpService().weChatPay(MyApplication.getInstance().getUserSP().getString("user_id"),"1",price):HttpManager.getInstance().getHttpService().weChatPay(MyApplication.getInstance().getUserSP().getString("user_id"),"1",price,priceId), new Observer<HttpResult<WechatPayResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<WechatPayResult> weChatPayResultHttpResult) {
                // The order data goes straight into the payment request; order errors are ignored,
                // so a failed order shows nothing.
                requestWeChatPay(weChatPayResultHttpResult.getResponseData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void requestWeChatPay(WechatPayResult payResult) {
        new Thread(() -> {
            if (getView() == null) {
                return;
            }
            // Every field comes from the server's prepay response except the app id, the partner
            // id and the fixed package value "Sign=WXPay", which the WeChat SDK expects for app
            // payments.
            PayReq payReq = new PayReq();
            payReq.appId = MyApplication.WECHAT_APP_ID;
            payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
            payReq.prepayId = payResult.getPrepayId();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = payResult.getNonceCode();
            payReq.timeStamp = payResult.getTimeStamp();
            payReq.sign = payResult.getSign();
            MyApplication.getInstance().getWxApi().sendReq(payReq);
        }).start();
    }

    private void aliPay(String price) {
        LogUtils.d(TAG, "aliPay:" + price + "," + priceId);
        HttpManager.subscribe(priceId == 0?HttpManager.getInstance().getHttpService().aliPay(MyApplication.getInstance().getUserSP().getString("user_id"),"1",price):HttpManager.getInstance().getHttpService().aliPay(MyApplication.getInstance().getUserSP().getString("user_id"),"1",price,priceId), new Observer<HttpResult<AliPayResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<AliPayResult> aliPayResultHttpResult) {
                requestAliPay(aliPayResultHttpResult.getResponseData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void requestAliPay(AliPayResult payResult) {
        new Thread(() -> {
            if (getView() != null) {
                PayTask task = new PayTask(getView().getActivity());
                // payV2 blocks until the user finishes or leaves the payment screen, so it runs on
                // its own thread; true asks the SDK to show its loading indicator.
                Map<String, String> map = task.payV2(payResult.getData(), true);
                // Only the resultStatus code is passed on; subscribers decide what it means.
                EventBus.getDefault().post(new AliPayResultEvent(map.get("resultStatus")));
            }
        }).start();
    }
}
