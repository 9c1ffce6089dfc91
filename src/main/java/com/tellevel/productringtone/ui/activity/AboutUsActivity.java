/*
 * Shows a fixed title, the installed version name and the stored customer QQ number. The back
 * action simply defers to onBackPressed. The AboutUsActivityView contract is implemented here, but
 * this class adds no methods of its own for it.
 */
package com.tellevel.productringtone.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.AboutUsActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.AboutUsActivityView;
import com.tellevel.productringtone.ui.widget.DrawableTextView;
import com.tellevel.productringtone.utils.AppUtils;

@CreatePresenter(AboutUsActivityPresenter.class)
public class AboutUsActivity extends BaseActivity<AboutUsActivityView, AboutUsActivityPresenter> implements AboutUsActivityView {

    @BindView(R.id.app_tv_title_name)
    DrawableTextView tvTitleName;
    @BindView(R.id.app_tv_version)
    TextView tvVersion;
    @BindView(R.id.app_tv_customer_qq)
    TextView tvCustomerQq;

    @Override
    public void initWindow() {
        // Set before super.initWindow, so the value is already in place when the base window setup
        // runs.
        statusBarColor = Color.parseColor("#5ea5ee");
        super.initWindow();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The base init runs first, before the bound title and text views are filled in below.
        super.init(savedInstanceState);
        tvTitleName.setText("关于我们");
        // The version text comes from AppUtils, not from the server.
        tvVersion.setText("版本号:" + AppUtils.getVersionName());
        // Saved by the update check on the main screen.
        tvCustomerQq.setText("客服QQ:" + MyApplication.getInstance().getConfigSP().getString("customer_qq"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_about_us;
    }

    /**
     * Public, with a single View parameter: the signature Android expects for an XML onClick
     * handler.
     */
    public void backToPrevious(View view) {
        onBackPressed();
    }
}
