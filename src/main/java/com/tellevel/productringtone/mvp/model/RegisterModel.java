/*
 * Holds the account form fields and sends the register, reset-password and verify-code requests
 * through the shared HttpManager. Callers fill the fields with the setters first, since each
 * request reads them at call time. Each call logs the model's text and then subscribes the given
 * observer.
 */
package com.tellevel.productringtone.mvp.model;

import android.support.annotation.NonNull;

import com.tellevel.productringtone.base.BaseModel;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.utils.LogUtils;

import io.reactivex.Observer;

public class RegisterModel extends BaseModel {

    private String account;
    private String code;
    private String password;
    private String type;

    /**
     * Sends account, password and code; type is not used here.
     */
    public void register(Observer<HttpResult<Object>> observer) {
        LogUtils.d(TAG, toString());
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().register(account, password, code), observer);
    }

    public void resetPassword(Observer<HttpResult<Object>> observer) {
        LogUtils.d(TAG, toString());
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().resetPassword(account, password, code), observer);
    }

    /**
     * Only account and type go out, so a verify code can be requested before password or code are
     * set.
     */
    public void getVerifyCode(Observer<HttpResult<Object>> observer) {
        LogUtils.d(TAG, toString());
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().getVerifyCode(account, type), observer);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // the password is masked because this text is written to the log
    @NonNull
    @Override
    public String toString() {
        // A null password prints as null and any other as six stars, so the log shows only whether
        // one was entered: a password of "abc" gives password='******'.
        return "RegisterModel{" +
                "account='" + account + '\'' +
                ", code='" + code + '\'' +
                ", password='" + (password == null ? null : "******") + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
