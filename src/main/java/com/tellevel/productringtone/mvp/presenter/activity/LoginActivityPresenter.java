/*
 * Logs a user in with a phone number and password, or through QQ, and reports most outcomes
 * through EventBus rather than through the view. login() checks the account and password held in a
 * LoginModel, marks the request as type "0" and sends it. qqLogin() opens QQ authorization; its
 * listener turns the reply into a QQTokenInfo and calls thirdLogin(), which sends the open id and
 * token as type "2". Each successful request stores the returned user id under "user_id" in the
 * user preferences, then posts LoginSuccessEvent. The account and password must be set through the
 * setters before login() runs.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.QQTokenInfo;
import com.tellevel.productringtone.bean.event.FailedEvent;
import com.tellevel.productringtone.bean.event.LoginSuccessEvent;
import com.tellevel.productringtone.bean.result.LoginResult;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.model.LoginModel;
import com.tellevel.productringtone.mvp.view.activity.LoginActivityView;
import com.tellevel.productringtone.utils.CheckUtils;
import com.tellevel.productringtone.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class LoginActivityPresenter extends BasePresenter<LoginActivityView> {

    /**
     * Holds the subscription of whichever login request subscribed last, so loginCancel() can
     * dispose it; a later request overwrites an earlier one.
     */
    private Disposable httpDisposable;

    /**
     * Kept as a field so the same instance given to the QQ login can be handed out by
     * getQqCallBack().
     */
    private IUiListener qqCallBack = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The completed object's string form is parsed as JSON; its open id and access token
            // feed the server login.
            QQTokenInfo qqTokenInfo = new Gson().fromJson(o.toString(), QQTokenInfo.class);
            thirdLogin(qqTokenInfo);
        }

        @Override
        public void onError(UiError e) {
            LogUtils.d(TAG, "QQ登录错误信息:"+e.errorMessage);
            EventBus.getDefault().post(new FailedEvent("QQ验证错误,登录失败"));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new FailedEvent("取消QQ登录"));
        }
    };

    private LoginModel loginModel = new LoginModel();

    public LoginActivityPresenter() {

    }

    public void login() {
        // An empty account, or one CheckUtils.checkPhone rejects, posts a FailedEvent and nothing
        // is sent.
        if (TextUtils.isEmpty(loginModel.getAccount())|| !CheckUtils.checkPhone(loginModel.getAccount())) {
            EventBus.getDefault().post(new FailedEvent("帐号为空或格式错误"));
            return;
        }
        if (TextUtils.isEmpty(loginModel.getPassword())) {
            EventBus.getDefault().post(new FailedEvent("密码为空"));
            return;
        }
        // Type "0" marks a password login; thirdLogin() sets "2" on the same model, so each call
        // sets the type again.
        loginModel.setType("0");
        loginModel.login(new Observer<HttpResult<LoginResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the disposable lets loginCancel() stop this request; the loading state
                // is shown only while a view is attached.
                httpDisposable = d;
                if (getView() != null) {
                    getView().onLoading();
                }
            }

            @Override
            public void onNext(HttpResult<LoginResult> loginResultHttpResult) {
                LoginResult loginResult = loginResultHttpResult.getResponseData();
                // When the response carries no data, the presenter posts neither a success event
                // nor a failure event.
                if (loginResult != null) {
                    MyApplication.getInstance().getUserSP().put("user_id",loginResult.getUserId());
                    EventBus.getDefault().post(new LoginSuccessEvent());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and server errors reach the screen only as a FailedEvent carrying the
                // exception message.
                EventBus.getDefault().post(new FailedEvent(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void weChatLogin() {
        LogUtils.d(TAG, "微信登录");
        if (getView() != null) {
            getView().onLoading();
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; this presenter does not receive the authorization reply.
        req.scope = "snsapi_userinfo";
        req.state = "YOUR_WECHAT_APP_IDwx_login";
        MyApplication.getInstance().getWxApi().sendReq(req);
    }

    public void qqLogin() {
        LogUtils.d(TAG, "QQ登录");
        if (getView() != null) {
            getView().onLoading();
            // The login starts only while a view is attached, because it needs the view's
            // activity; qqCallBack then receives the outcome.
            MyApplication.getInstance().getTencent().login(getView().getActivity(),"all",qqCallBack);
        }
    }

    private void thirdLogin(QQTokenInfo info) {
        loginModel.setOpenId(info.getOpenId());
        loginModel.setToken(info.getAccessToken());
        loginModel.setType("2");
        loginModel.login(new Observer<HttpResult<LoginResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                httpDisposable = d;
            }

            @Override
            public void onNext(HttpResult<LoginResult> loginResultHttpResult) {
                LoginResult loginResult = loginResultHttpResult.getResponseData();
                if (loginResult != null) {
                    MyApplication.getInstance().getUserSP().put("user_id",loginResult.getUserId());
                    EventBus.getDefault().post(new LoginSuccessEvent());
                }
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new FailedEvent(e.getMessage()));
            }

            @Override
            public void onComplete() {
                // Clearing the field after completion leaves loginCancel() with nothing to
                // dispose.
                httpDisposable = null;
            }
        });
    }

    public IUiListener getQqCallBack() {
        return qqCallBack;
    }

    public void loginCancel() {
        // Null before any request has subscribed, so cancelling first does nothing.
        if (httpDisposable != null) {
            httpDisposable.dispose();
        }
    }

    public void setAccount(String account) {
        loginModel.setAccount(account);
    }

    public void setPassword(String password) {
        loginModel.setPassword(password);
    }
}
