/*
 * Shows the signed-in user's profile. The customer email comes straight from the config store.
 * Name, draw count, membership status and avatar are filled in once the presenter answers
 * getUserInfo through onUserInfo. The logout icon asks the presenter to log out; on the onLogout
 * callback the fragment opens the login screen and finishes the host activity. The other three
 * rows each open their own screen, and presenter failures appear as a toast through onError.
 */
package com.tellevel.productringtone.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseFragment;
import com.tellevel.productringtone.bean.result.UserResult;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.fragment.MineFragmentPresenter;
import com.tellevel.productringtone.mvp.view.fragment.MineFragmentView;
import com.tellevel.productringtone.ui.activity.AboutUsActivity;
import com.tellevel.productringtone.ui.activity.AwardInformationActivity;
import com.tellevel.productringtone.ui.activity.LoginActivity;
import com.tellevel.productringtone.ui.activity.ShippingAddressActivity;
import com.tellevel.productringtone.ui.widget.AvatarImageView;
import com.tellevel.productringtone.ui.widget.DrawableTextView;
import com.tellevel.productringtone.utils.ToastUtils;

import java.util.Objects;

@CreatePresenter(MineFragmentPresenter.class)
public class MineFragment extends BaseFragment<MineFragmentView, MineFragmentPresenter> implements MineFragmentView {

    @BindView(R.id.app_iv_user_avatar)
    AvatarImageView ivUserAvatar;
    @BindView(R.id.app_iv_vip_sign)
    AppCompatImageView ivVipSign;
    @BindView(R.id.app_tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.app_tv_customer_email)
    DrawableTextView tvCustomerEmail;
    @BindView(R.id.app_tv_vip_status)
    AppCompatTextView tvVipStatus;
    @BindView(R.id.app_tv_lottery_count)
    AppCompatTextView tvLotteryCount;

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        String customerEmail = MyApplication.getInstance().getConfigSP().getString("customer_email");
        tvCustomerEmail.setText(String.format("客服邮箱∶%s", customerEmail));
        // The answer arrives later through onUserInfo or onError.
        getPresenter().getUserInfo();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.app_fragment_mine;
    }

    @OnClick({R.id.app_iv_logout, R.id.app_tv_award_info, R.id.app_tv_shipping_address, R.id.app_tv_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_iv_logout:
                getPresenter().logout();
                break;
            case R.id.app_tv_award_info:
                startActivity(new Intent(mContext, AwardInformationActivity.class));
                break;
            case R.id.app_tv_shipping_address:
                startActivity(new Intent(mContext, ShippingAddressActivity.class));
                break;
            case R.id.app_tv_about_us:
                // Falls through into the empty default, which does nothing more.
                startActivity(new Intent(mContext, AboutUsActivity.class));
            default:
        }
    }

    @Override
    public void onLogout() {
        startActivity(new Intent(mContext, LoginActivity.class));
        // Finishing the host activity removes it from the back stack, so Back from the login
        // screen does not return to it.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void onUserInfo(UserResult result) {
        tvUserName.setText(result.getName());
        tvLotteryCount.setText(result.getDrawCount());
        // Keeps the text before the first space, e.g. "day time" gives "day"; a value with no
        // space is kept whole.
        String time = result.getEndTime().split(" ")[0];
        // Shows 已开通 when memberStatus is "2", or otherwise when setRingtoneAuth is "1"; for
        // example memberStatus "1" with setRingtoneAuth "0" shows the trimmed end time.
        tvVipStatus.setText(
                "2".equals(result.getMemberStatus()) ? "已开通" : "1".equals(result.getSetRingtoneAuth()) ? "已开通" : time
        );
        // The default avatar is used both while the image loads and when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_iv_default_avatar)
                .error(R.drawable.app_iv_default_avatar);
        Glide.with(mContext)
                .applyDefaultRequestOptions(options)
                .load(result.getAvatar())
                .into(ivUserAvatar);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }
}
