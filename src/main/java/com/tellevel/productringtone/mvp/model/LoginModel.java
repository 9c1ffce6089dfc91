package com.tellevel.productringtone.mvp.model;

import android.text.TextUtils;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BaseModel;
import com.tellevel.productringtone.bean.WeChatTokenInfo;
import com.tellevel.productringtone.bean.result.LoginResult;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the login fields: phone and password for type "0", openId and token for the third-party
 * types "1" (WeChat) and "2" (QQ).
 */
public class LoginModel extends BaseModel {

    /**
     * Where a WeChat auth code is traded for a token, unless the "wechat_token_url" setting names
     * another address.
     */
    private static final String WECHAT_TOKEN_URL = "http://127.0.0.1:8090/sns/oauth2/access_token";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private String account;
    private String password;
    private String openId;
    private String token;
    private String type;

    public void login(Observer<HttpResult<LoginResult>> observer) {
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().login(account, password, openId, token, type), observer);
    }

    /**
     * The token answer is WeChat's own JSON, not an HttpResult, so it skips HttpManager's error
     * mapping.
     */
    public void getWeChatToken(String code, Observer<WeChatTokenInfo> observer) {
        String tokenUrl = MyApplication.getInstance().getConfigSP().getString("wechat_token_url");
        HttpManager.getInstance().getHttpService()
                .getWeChatToken(TextUtils.isEmpty(tokenUrl) ? WECHAT_TOKEN_URL : tokenUrl,
                        MyApplication.WECHAT_APP_ID, WECHAT_APP_SECRET, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
