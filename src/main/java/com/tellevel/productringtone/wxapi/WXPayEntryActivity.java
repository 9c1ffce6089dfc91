/*
 * Handles WeChat pay callbacks. onCreate hands the launching intent to the app's shared WeChat API
 * with this as the handler, and closes the page if the intent is not handled. onResp acts only on
 * pay responses: it forwards the error code in a WeChatPayResultEvent and then closes. Responses
 * of any other type are only logged, and the page stays open.
 */
package com.tellevel.productringtone.wxapi;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.bean.event.WeChatPayResultEvent;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.WXPayEntryActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.WXPayEntryActivityView;
import com.tellevel.productringtone.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * ****************************
 *
 * @File: WXPayEntryActivity
 * @Desc: 微信支付页面
 * ****************************
 */

@CreatePresenter(WXPayEntryActivityPresenter.class)
public class WXPayEntryActivity extends BaseActivity<WXPayEntryActivityView, WXPayEntryActivityPresenter> implements WXPayEntryActivityView, IWXAPIEventHandler {

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_wechat_pay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyApplication.getInstance().getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d(tag, "onReq:" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // checkArgs is called only to log whether the response is well formed; its result changes
        // nothing.
        LogUtils.d(tag, "onResp:" + baseResp.checkArgs());
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The numeric code is sent as a string, for example 0 becomes "0", for subscribers to
            // interpret.
            EventBus.getDefault().post(new WeChatPayResultEvent(String.valueOf(baseResp.errCode)));
            finish();
        }
    }
}
