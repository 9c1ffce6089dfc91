/*
 * Handles WeChat SDK callbacks for the login page. onCreate passes the launching intent to the
 * app's shared WeChat API, which calls back onReq or onResp on this object; if it does not handle
 * the intent, the page closes. In onResp, a successful login stores the authorization code and
 * asks the presenter for token info, and a successful send to WeChat asks it to sign. The
 * presenter answers through onWeChatLoginSuccess or onSignResult, and both close the page. Login
 * failures post a FailedEvent.
 */
package com.tellevel.productringtone.wxapi;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.bean.event.FailedEvent;
import com.tellevel.productringtone.bean.event.LoginSuccessEvent;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.WXEntryActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.WXEntryActivityView;
import com.tellevel.productringtone.utils.LogUtils;
import com.tellevel.productringtone.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录页面
 */

@CreatePresenter(WXEntryActivityPresenter.class)
public class WXEntryActivity extends BaseActivity<WXEntryActivityView, WXEntryActivityPresenter>
        implements IWXAPIEventHandler, WXEntryActivityView {

    /**
     * Null until a successful login response arrives.
     */
    private String authorCode;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_wechat_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyApplication.getInstance().getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.d(tag, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.d(tag, "onResp:" + baseResp.errCode);
        int type = baseResp.getType();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case -6:
                // Only a login answer posts the cancel event; every type in this branch closes the page.
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(new FailedEvent("取消微信登录"));
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // Login answers are cast to SendAuth.Resp. The code is stored before the
                    // presenter call because the presenter reads it back through getAuthorCode.
                    authorCode = ((SendAuth.Resp) baseResp).code;
                    // The page stays open until the presenter reports back through
                    // onWeChatLoginSuccess.
                    getPresenter().getAuthorTokenInfo();
                }
                // This result also keeps the page open; onSignResult closes it.
                if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    getPresenter().sign();
                }
                break;
            default:
                // Any other failure, e.g. ERR_COMM or ERR_SENT_FAILED, ends the login and the page.
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(new FailedEvent("微信登录失败"));
                }
                finish();
                break;
        }
    }

    @Override
    public String getAuthorCode() {
        return authorCode;
    }

    @Override
    public void onWeChatLoginSuccess() {
        // Posted before finishing so subscribers learn of the login even though this page goes
        // away.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void onSignResult(String msg) {
        // The presenter's message is shown, whatever its outcome, before the page closes.
        ToastUtils.showToast(msg);
        finish();
    }
}
