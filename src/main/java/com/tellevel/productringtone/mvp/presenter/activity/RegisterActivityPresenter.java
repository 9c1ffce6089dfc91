/*
 * Handles sign-up and password reset by phone number, using a verification code and a 60-second
 * resend countdown. getIntent() sets the mode from the "register_type" extra. verify() requests a
 * code and starts the countdown. register() and resetPassword() check the account, password and
 * code before sending them through the shared RegisterModel. The countdown shares countTime and
 * the handler: verify() starts it, and a successful register or reset removes its pending
 * callbacks.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.model.RegisterModel;
import com.tellevel.productringtone.mvp.view.activity.RegisterActivityView;
import com.tellevel.productringtone.utils.CheckUtils;
import com.tellevel.productringtone.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterActivityPresenter extends BasePresenter<RegisterActivityView> {

    private RegisterModel registerModel = new RegisterModel();

    /**
     * Seconds left in the resend countdown; reset to 60 only when a run reaches zero.
     */
    private int countTime = 60;

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates the
     * presenter.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getView() != null) {
                // The view shows the value before it is lowered, so a full run shows 60 down to 0:
                // 61 updates about one second apart.
                getView().updateTime(String.valueOf(countTime));
            } else {
                handler.removeCallbacks(this);
            }
            if (countTime > 0) {
                countTime--;
                handler.postDelayed(this, 1000);
            } else {
                // Reaching zero resets the counter, so the next countdown starts again from 60.
                countTime = 60;
                handler.removeCallbacks(this);
            }
        }
    };

    public RegisterActivityPresenter() {

    }

    public void getIntent(Intent intent) {
        if (intent == null) {
            LogUtils.e(TAG, "注册类型错误");
            return;
        }
        // The type goes to the model and the view unchanged; it is null when the extra is absent.
        String type = intent.getStringExtra("register_type");
        registerModel.setType(type);
        if (getView() != null) {
            getView().changeType(type);
        }
    }

    public void verify() {
        // Requesting a code needs only a valid account.
        if (TextUtils.isEmpty(registerModel.getAccount()) || !CheckUtils.checkPhone(registerModel.getAccount())) {
            if (getView() != null) {
                getView().registerFailed("帐号为空或格式错误");
            }
            return;
        }
        registerModel.getVerifyCode(new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                if (getView() != null) {
                    getView().onSuccess(objectHttpResult.getResponseMessage());
                }
                // The countdown starts only after the server accepts the code request.
                handler.post(runnable);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().registerFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void register() {
        if (TextUtils.isEmpty(registerModel.getAccount()) || !CheckUtils.checkPhone(registerModel.getAccount())) {
            if (getView() != null) {
                getView().registerFailed("帐号为空或格式错误");
            }
            return;
        }
        // The password and then the code are checked, and only the first missing one is reported.
        if (TextUtils.isEmpty(registerModel.getPassword())) {
            if (getView() != null) {
                getView().registerFailed("请输入密码");
            }
            return;
        }
        if (TextUtils.isEmpty(registerModel.getCode())) {
            if (getView() != null) {
                getView().registerFailed("请输入验证码");
            }
            return;
        }
        registerModel.register(new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                if (getView() != null) {
                    getView().onSuccess(objectHttpResult.getResponseMessage());
                }
                // Removing the pending callbacks stops the countdown where it is; countTime keeps
                // that value instead of going back to 60.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().registerFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void resetPassword() {
        if (TextUtils.isEmpty(registerModel.getAccount()) || !CheckUtils.checkPhone(registerModel.getAccount())) {
            if (getView() != null) {
                getView().registerFailed("帐号为空或格式错误");
            }
            return;
        }
        if (TextUtils.isEmpty(registerModel.getPassword())) {
            if (getView() != null) {
                getView().registerFailed("请输入密码");
            }
            return;
        }
        if (TextUtils.isEmpty(registerModel.getCode())) {
            if (getView() != null) {
                getView().registerFailed("请输入验证码");
            }
            return;
        }
        registerModel.resetPassword(new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                if (getView() != null) {
                    getView().onSuccess(objectHttpResult.getResponseMessage());
                }
                // As after registration, this stops the countdown and leaves countTime at its
                // current value.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().registerFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setAccount(String account) {
        registerModel.setAccount(account);
    }

    public void setPassword(String password) {
        registerModel.setPassword(password);
    }

    public void setCode(String code) {
        registerModel.setCode(code);
    }
}
