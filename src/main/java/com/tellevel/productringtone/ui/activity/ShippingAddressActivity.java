/*
 * Lists the user's shipping addresses and opens EditShippingAddressActivity to edit one or to add
 * the first one. The presenter loads the list and returns it through onShippingAddressSuccess,
 * which stores it and gives it to the adapter. Any edit that returns RESULT_OK for request 1001
 * triggers a reload, so the list matches the latest saved data.
 */
package com.tellevel.productringtone.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.base.BaseRecyclerViewAdapter;
import com.tellevel.productringtone.bean.ShippingInfo;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.ShippingAddressPresenter;
import com.tellevel.productringtone.mvp.view.activity.ShippingAddressActivityView;
import com.tellevel.productringtone.ui.adapter.ShippingAddressAdapter;
import com.tellevel.productringtone.ui.widget.DrawableTextView;
import com.tellevel.productringtone.utils.ToastUtils;

import java.util.List;

@CreatePresenter(ShippingAddressPresenter.class)
public class ShippingAddressActivity extends BaseActivity<ShippingAddressActivityView, ShippingAddressPresenter> implements BaseRecyclerViewAdapter.OnItemClickListener, ShippingAddressActivityView {

    @BindView(R.id.app_tv_title_name)
    DrawableTextView tvTitleName;
    @BindView(R.id.app_rv_shipping_address)
    RecyclerView rvShippingAddress;
    private ShippingAddressAdapter shippingAddressAdapter;
    /**
     * Null until the presenter's first successful load. The same list is held by the adapter, so
     * adapter positions index into it in onItemClick.
     */
    private List<ShippingInfo> shippingInfos;

    @Override
    public void initWindow() {
        // The color is set before super.initWindow so the base setup applies it to the status bar.
        statusBarColor = Color.parseColor("#5ea5ee");
        super.initWindow();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitleName.setText("收货地址");
        rvShippingAddress.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with the list still null and is filled later through setList.
        shippingAddressAdapter = new ShippingAddressAdapter(context, shippingInfos);
        shippingAddressAdapter.setItemClickListener(this);
        rvShippingAddress.setAdapter(shippingAddressAdapter);
        // The first load is requested only after the adapter is attached, so the result has an
        // adapter to go to.
        getPresenter().getShippingAddress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_shipping_address;
    }

    public void backToPrevious(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(context, EditShippingAddressActivity.class);
        intent.putExtra("shipping_info", shippingInfos.get(position));
        // Request code 1001 is the one onActivityResult checks to reload after an edit.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onShippingAddressSuccess(List<ShippingInfo> list) {
        shippingInfos = list;
        shippingAddressAdapter.setList(shippingInfos);
    }

    @Override
    public void onError(String s) {
        ToastUtils.showToast(s);
    }

    @OnClick(R.id.app_btn_add_shipping_address)
    public void onViewClicked() {
        // A new address can be added only when none exist. With one or more addresses this click
        // does nothing.
        if (shippingInfos == null || shippingInfos.size() == 0) {
            startActivityForResult(new Intent(context, EditShippingAddressActivity.class), 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001: {
                switch (resultCode) {
                    case RESULT_OK:
                        // Only RESULT_OK reloads; a cancelled editor leaves the current list as it
                        // is.
                        getPresenter().getShippingAddress();
                        break;
                }
            }
            break;
        }
    }
}
