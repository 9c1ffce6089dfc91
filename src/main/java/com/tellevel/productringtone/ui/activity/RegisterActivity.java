/*
 * Runs a single form for two flows, registering an account and resetting a password, with the flow
 * chosen by the type the presenter passes to changeType. Each keystroke in the account, password
 * and code fields is copied into the presenter, so presenter actions read the presenter's state
 * and not the views. The verify button starts a code request and is then disabled. updateTime
 * shows a per-second countdown and restores the button when it reaches "0".
 */
package com.tellevel.productringtone.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.base.BaseTextWatcher;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.RegisterActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.RegisterActivityView;
import com.tellevel.productringtone.ui.widget.DrawableEditText;
import com.tellevel.productringtone.utils.ToastUtils;

@CreatePresenter(RegisterActivityPresenter.class)
public class RegisterActivity extends BaseActivity<RegisterActivityView, RegisterActivityPresenter> implements RegisterActivityView {

    @BindView(R.id.app_et_verify)
    DrawableEditText etVerify;
    @BindView(R.id.app_et_password)
    DrawableEditText etPassword;
    @BindView(R.id.app_et_account)
    DrawableEditText etAccount;
    @BindView(R.id.app_btn_register)
    Button btnRegister;
    @BindView(R.id.app_btn_verify)
    Button btnVerify;
    /**
     * "1" for register and "2" for password reset. Only "2" changes what the main button does; any
     * other value, including null, runs register.
     */
    private String layoutType;

    /**
     * The watchers push every change into the presenter, so register, resetPassword and verify
     * always see the latest field text.
     */
    private TextWatcher accountWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().setAccount(s.toString());
        }
    };
    private TextWatcher passwordWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().setPassword(s.toString());
        }
    };
    private TextWatcher codeWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().setCode(s.toString());
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        etAccount.addTextChangedListener(accountWatcher);
        etPassword.addTextChangedListener(passwordWatcher);
        etVerify.addTextChangedListener(codeWatcher);
        // The presenter reads the launching intent and is expected to call changeType to set the
        // mode.
        getPresenter().getIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_register;
    }

    @Override
    public void changeType(String layoutType) {
        this.layoutType = layoutType;
        switch (this.layoutType) {
            case "1": {
                btnRegister.setText("注册");
            }
            break;
            case "2": {
                btnRegister.setText("重置密码");
            }
            break;
        }
        // Focus moves to the account field after either mode is applied.
        etAccount.requestFocus();
    }

    @OnClick({R.id.app_iv_back, R.id.app_btn_register, R.id.app_btn_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_iv_back:
                onBackPressed();
                break;
            case R.id.app_btn_register:
                if ("2".equals(layoutType)) {
                    getPresenter().resetPassword();
                } else {
                    getPresenter().register();
                }
                break;
            case R.id.app_btn_verify:
                // The button is disabled at once so the request cannot be sent twice while the
                // presenter starts the countdown.
                btnVerify.setClickable(false);
                getPresenter().verify();
                break;
        }
    }

    @Override
    public void registerFailed(String s) {
        ToastUtils.showToast(s);
        // The button is enabled again only if it still shows the idle label "验证". If a countdown
        // is running, its label is a number and the button stays disabled.
        if ("验证".equals(btnVerify.getText().toString())) {
            btnVerify.setClickable(true);
        }
    }

    @Override
    public void onSuccess(String s) {
        ToastUtils.showToast(s);
        // Only the two success messages for register and password change close the screen. Any
        // other message is only shown as a toast.
        if ("注册成功".equals(s) || "密码修改成功".equals(s)) {
            onBackPressed();
        }
    }

    @Override
    public void updateTime(String s) {
        // "0" ends the countdown and restores the idle label and click. For example, "42" shows
        // "42s" and keeps the button disabled.
        if ("0".equals(s)) {
            btnVerify.setClickable(true);
            btnVerify.setText("验证");
        } else {
            btnVerify.setClickable(false);
            btnVerify.setText(String.format("%ss", s));
        }
    }
}
