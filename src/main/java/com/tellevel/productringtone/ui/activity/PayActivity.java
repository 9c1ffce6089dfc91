/*
 * Shows the price of a purchase, lets the user pick one of two payment methods, and hands the
 * chosen method and price to the presenter when the pay button is pressed. The result comes back
 * as an EventBus event rather than a return value, so the activity registers with EventBus in init
 * and unregisters in onDestroy. Either success event marks the user as entitled in the user
 * preferences and closes the screen.
 */
package com.tellevel.productringtone.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.bean.CostInfo;
import com.tellevel.productringtone.bean.event.AliPayResultEvent;
import com.tellevel.productringtone.bean.event.WeChatPayResultEvent;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.PayActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.PayActivityView;
import com.tellevel.productringtone.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(PayActivityPresenter.class)
public class PayActivity extends BaseActivity<PayActivityView, PayActivityPresenter> implements PayActivityView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_tv_cost)
    TextView tvCost;
    @BindView(R.id.app_rg_pay)
    RadioGroup rgPay;
    /**
     * Price text shown after the currency sign and passed to the presenter unchanged. It comes
     * from the intent's CostInfo, or from the config preferences when no CostInfo was sent.
     */
    private String cost;
    /**
     * Payment method code: 1 for the ali-pay radio button, 2 for the wechat one. It stays 0 until
     * onCheckedChanged runs.
     */
    private int type;

    @Override
    public void initWindow() {
        Window window = getWindow();
        // On API 23 and up with darkFontStatusBar, the light-status-bar flag gives dark status bar
        // text. Otherwise, on API 21 and up with transparentStatusBar, content is laid out behind
        // the bar. Both branches paint the bar the same blue, and if neither flag applies the
        // window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && darkFontStatusBar) {
            // 亮色表示状态栏文字颜色为黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#5ea5ee"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transparentStatusBar) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //重新设置状态栏颜色
            window.setStatusBarColor(Color.parseColor("#5ea5ee"));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        EventBus.getDefault().register(this);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        // Without a "price" extra the member price from the config preferences is used and no
        // price id is given to the presenter.
        if (getIntent() != null) {
            CostInfo costInfo = (CostInfo) getIntent().getSerializableExtra("price");
            if (null == costInfo) {
                cost = MyApplication.getInstance().getConfigSP().getString("member_price");
            } else {
                cost = costInfo.getLotteryPrice();
                getPresenter().setPriceId(costInfo.getPriceId());
            }
        }
        tvCost.setText(String.format("¥%s", cost));
        // The listener is attached before the first button is checked, so checking it fires
        // onCheckedChanged and sets type before the user can press pay.
        rgPay.setOnCheckedChangeListener(this);
        ((RadioButton) rgPay.getChildAt(0)).setChecked(true);
    }

    @OnClick(R.id.app_btn_pay)
    public void onViewClicked() {
        // The presenter gets the current method code and the displayed price string as they are.
        getPresenter().pay(type, cost);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_pay;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id other than these two leaves type at its previous value.
        switch (checkedId) {
            case R.id.app_rb_ali_pay:
                type = 1;
                break;
            case R.id.app_rb_wechat_pay:
                type = 2;
                break;
        }
    }

    /**
     * MAIN thread mode delivers the result on the UI thread, so the toast and finish are allowed
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResult(AliPayResultEvent aliPayResultEvent) {
        // Only status "9000" is handled, as success. Any other status is ignored and the screen
        // stays open.
        switch (aliPayResultEvent.getResultStatus()) {
            case "9000":
                //支付成功
            {
                ToastUtils.showToast("支付成功");
                // Both flags are set to "1" before finish so the rest of the app can read the new
                // entitlement.
                MyApplication.getInstance().getUserSP().put("user_play_auth", "1");
                MyApplication.getInstance().getUserSP().put("user_ringtone_auth", "1");
                finish();
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayResult(WeChatPayResultEvent weChatPayResultEvent) {
        // "0" is success and updates the same two flags as the ali-pay path. "-1" and "-2" only
        // show a toast and keep the screen open so the user can retry. Other codes do nothing.
        switch (weChatPayResultEvent.getResultStatus()) {
            case "0":
                //支付成功
            {
                ToastUtils.showToast("支付成功");
                MyApplication.getInstance().getUserSP().put("user_play_auth", "1");
                MyApplication.getInstance().getUserSP().put("user_ringtone_auth", "1");
                finish();
            }
            break;
            case "-1":
                //支付错误
            {
                ToastUtils.showToast("支付错误");
            }
            break;
            case "-2":
                //支付取消
            {
                ToastUtils.showToast("支付取消");
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in init, so a destroyed activity gets no
        // more payment events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
