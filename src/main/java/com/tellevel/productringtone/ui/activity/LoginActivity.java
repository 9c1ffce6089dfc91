/*
 * Runs the login screen. Two text watchers pass the account and password text to the presenter.
 * Taps either hand off to the presenter's login methods or open RegisterActivity with a
 * register_type extra. Login outcomes come back as EventBus events, and each one closes the
 * loading dialog. Success then moves on to MainActivity, while failure and cancel stay here with a
 * toast. EventBus registration in init and unregistration in onDestroy bracket the time these
 * handlers can fire.
 */
package com.tellevel.productringtone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.base.BaseTextWatcher;
import com.tellevel.productringtone.bean.event.FailedEvent;
import com.tellevel.productringtone.bean.event.LoginCancelEvent;
import com.tellevel.productringtone.bean.event.LoginSuccessEvent;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.LoginActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.LoginActivityView;
import com.tellevel.productringtone.ui.widget.DrawableEditText;
import com.tellevel.productringtone.utils.DialogUtils;
import com.tellevel.productringtone.utils.ToastUtils;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(LoginActivityPresenter.class)
public class LoginActivity extends BaseActivity<LoginActivityView,LoginActivityPresenter> implements LoginActivityView {

    @BindView(R.id.app_et_password)
    DrawableEditText etPassword;
    /**
     * The field named etAccount is bound to the view with id app_et_verify.
     */
    @BindView(R.id.app_et_verify)
    DrawableEditText etAccount;

    /**
     * Runs after every edit and passes the whole current text, so the presenter gets every change,
     * including an empty string when the field is cleared.
     */
    private TextWatcher accountWatcher = new BaseTextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().setAccount(s.toString());
        }
    };

    private TextWatcher passwordWatcher = new BaseTextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().setPassword(s.toString());
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must be balanced by the unregister in onDestroy. Otherwise the default bus keeps a
        // reference to this activity and keeps delivering events to it after it is gone.
        EventBus.getDefault().register(this);
        // Watchers are attached in init, so text set before this point never reaches the
        // presenter.
        etPassword.addTextChangedListener(passwordWatcher);
        etAccount.addTextChangedListener(accountWatcher);
        etAccount.requestFocus();
    }

    /**
     * All five ids share one handler, which picks the action by view id. Register and reset both
     * open RegisterActivity and differ only in register_type: "1" for register, "2" for reset.
     */
    @OnClick({R.id.app_tv_to_register, R.id.app_btn_login, R.id.app_iv_wechat_login, R.id.app_iv_qq_login, R.id.app_tv_reset_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_tv_to_register:
                startActivity(new Intent(context, RegisterActivity.class).putExtra("register_type","1"));
                break;
            case R.id.app_btn_login:
                getPresenter().login();
                break;
            case R.id.app_iv_wechat_login:
                getPresenter().weChatLogin();
                break;
            case R.id.app_iv_qq_login:
                getPresenter().qqLogin();
                break;
            case R.id.app_tv_reset_password:
                startActivity(new Intent(context, RegisterActivity.class).putExtra("register_type", "2"));
                break;
            default:
                break;
        }
    }

    /**
     * The dialog shown here is closed by tag from the success path (through toMainActivity), the
     * cancel handler or the failure handler.
     */
    @Override
    public void onLoading() {
        DialogUtils.showLoadingDialog(this);
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        ToastUtils.showToast("登录成功");
        // toMainActivity closes the loading dialog, so this handler does not close it itself.
        toMainActivity();
    }


    @Subscribe
    public void onLoginCancel(LoginCancelEvent event) {
        ToastUtils.showToast("取消登录");
        DialogUtils.hideDialog(this, DialogUtils.TAG_LOADING_DIALOG);
        // The dialog is closed before the presenter is told, so the screen is usable again
        // whatever loginCancel does.
        getPresenter().loginCancel();
    }

    @Override
    public void toMainActivity() {
        DialogUtils.hideDialog(this, DialogUtils.TAG_LOADING_DIALOG);
        startActivity(new Intent(context,MainActivity.class));
        // Finishing takes the login screen off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Subscribe
    public void onFailed(FailedEvent event) {
        DialogUtils.hideDialog(this, DialogUtils.TAG_LOADING_DIALOG);
        // The toast text comes from the failure event, so the sender decides the wording.
        ToastUtils.showToast(event.getErrorMessage());
    }

    /**
     * Only request code 11101 is forwarded to the QQ SDK. It uses the presenter's QQ callback, so
     * the result lands on the listener the presenter supplies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the QQ login request
        if (requestCode == 11101)
            Tencent.onActivityResultData(requestCode, resultCode, data, getPresenter().getQqCallBack());
    }

    /**
     * Gives the presenter the Activity instance through the view interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event handler runs while teardown is in
        // progress.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_login;
    }
}
