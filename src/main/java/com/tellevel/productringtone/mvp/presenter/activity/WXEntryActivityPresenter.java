/*
 * Finishes a WeChat login in two chained requests. First, LoginModel exchanges the authorization
 * code from the view for a token and open id. Those are then set on the same LoginModel and used
 * for a third-party login, whose user id is saved under "user_id". Failures in either step are not
 * reported to the view but posted as a FailedEvent on the default EventBus. sign separately sends
 * the stored user id through SignModel and passes either the returned text or the error message to
 * onSignResult.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import android.text.TextUtils;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.WeChatTokenInfo;
import com.tellevel.productringtone.bean.event.FailedEvent;
import com.tellevel.productringtone.bean.result.LoginResult;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.model.LoginModel;
import com.tellevel.productringtone.mvp.model.SignModel;
import com.tellevel.productringtone.mvp.view.activity.WXEntryActivityView;
import com.tellevel.productringtone.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivityPresenter extends BasePresenter<WXEntryActivityView> {

    /**
     * Shared by both login steps. thirdLogin writes the credentials into it before calling login,
     * so those setters must run first.
     */
    private LoginModel loginModel;

    private SignModel signModel;

    public WXEntryActivityPresenter() {
        loginModel = new LoginModel();
        signModel = new SignModel();
    }

    public void getAuthorTokenInfo() {

        String _code = getView().getAuthorCode();
        // Without a code there is nothing to exchange, so the flow ends here with only a log line
        // and no event or view callback.
        if (TextUtils.isEmpty(_code)) {
            LogUtils.e(TAG, "author code is empty");
            return;
        }
        loginModel.getWeChatToken(_code, new Observer<WeChatTokenInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WeChatTokenInfo weChatTokenInfo) {
                thirdLogin(weChatTokenInfo);
            }

            // When the token exchange fails, FailedEvent subscribers get a fixed message and the
            // view gets no callback.
            @Override
            public void onError(Throwable e) {
                //微信验证失败
                EventBus.getDefault().post(new FailedEvent("微信验证错误,登录失败"));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void thirdLogin(WeChatTokenInfo info) {
        loginModel.setOpenId(info.getOpenId());
        loginModel.setToken(info.getAccessToken());
        loginModel.setType("1");

        loginModel.login(new Observer<HttpResult<LoginResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<LoginResult> loginResult) {
                //第三方登录成功
                LoginResult loginResultData = loginResult.getResponseData();
                // Success is reported to the view even when the response data is null; in that
                // case no user id is stored and the previous value stays.
                if (loginResultData != null) {
                    //保存登录信息
                    MyApplication.getInstance().getUserSP().put("user_id", loginResultData.getUserId());
                }
                if (getView() != null) {
                    getView().onWeChatLoginSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                //第三方登录失败
                EventBus.getDefault().post(new FailedEvent(e.getMessage()));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 签到
     */
    public void sign() {
        signModel.sign(MyApplication.getInstance().getUserSP().getString("user_id"), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                // Both outcomes reach onSignResult as a string, so the view cannot tell a server
                // reply from an error message by the call alone.
                if (getView() != null) {
                    getView().onSignResult(stringHttpResult.getResponseData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onSignResult(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
