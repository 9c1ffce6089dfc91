/*
 * Collects one shipping address on a form and hands every change to the presenter, which does the
 * checks and the network calls. The three text watchers push each edit of contact person, phone
 * and remark into the presenter, and the switch pushes the default flag. Clicks either open the
 * map picker for request 1002, or ask the presenter to save or delete. In init the presenter reads
 * the launch intent, and the view callbacks then fill the form for an existing address or hide
 * delete for a new one. A successful save or delete finishes with RESULT_OK; an error only shows a
 * toast and keeps the form open.
 */
package com.tellevel.productringtone.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.base.BaseTextWatcher;
import com.tellevel.productringtone.bean.ShippingInfo;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.EditShippingAddressPresenter;
import com.tellevel.productringtone.mvp.view.activity.EditShippingAddressActivityView;
import com.tellevel.productringtone.ui.widget.DrawableEditText;
import com.tellevel.productringtone.ui.widget.DrawableTextView;
import com.tellevel.productringtone.utils.ToastUtils;

/**
 * Adds or edits one shipping address. Started for request 1001, with the address to edit as the
 * "shipping_info" extra or without it for a new one; RESULT_OK tells the list to reload.
 */
@CreatePresenter(EditShippingAddressPresenter.class)
public class EditShippingAddressActivity extends BaseActivity<EditShippingAddressActivityView, EditShippingAddressPresenter> implements EditShippingAddressActivityView {

    @BindView(R.id.app_tv_title_name)
    DrawableTextView tvTitleName;
    @BindView(R.id.app_et_connect_person)
    DrawableEditText etConnectPerson;
    @BindView(R.id.app_et_connect_phone)
    DrawableEditText etConnectPhone;
    @BindView(R.id.app_tv_building)
    TextView tvBuilding;
    @BindView(R.id.app_et_address_remark)
    DrawableEditText etAddressRemark;
    @BindView(R.id.app_switch_default_address)
    SwitchCompat switchDefaultAddress;
    @BindView(R.id.app_btn_delete_address)
    Button btnDeleteAddress;

    /**
     * Android calls afterTextChanged for setText as well as for typing. So when onShippingInfo
     * fills the form, these watchers carry the stored contact person, phone and remark into the
     * presenter as well.
     */
    private TextWatcher connectPersonWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().setConnectPerson(s.toString());
        }
    };

    private TextWatcher connectPhoneWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().setConnectPhone(s.toString());
        }
    };

    private TextWatcher addressRemarkWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            getPresenter().setAddressRemark(s.toString());
        }
    };

    @Override
    public void initWindow() {
        statusBarColor = Color.parseColor("#5ea5ee");
        super.initWindow();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitleName.setText("编辑地址");
        etConnectPerson.addTextChangedListener(connectPersonWatcher);
        etConnectPhone.addTextChangedListener(connectPhoneWatcher);
        etAddressRemark.addTextChangedListener(addressRemarkWatcher);
        // Runs only after the watchers are attached. Values written into the fields while the
        // intent is parsed therefore reach the presenter, which is why an unchanged existing
        // address saves with its old contents.
        getPresenter().parseIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_edit_shipping_address;
    }

    public void backToPrevious(View view) {
        onBackPressed();
    }

    /**
     * A single handler serves three ids; the building click uses request code 1002, which
     * onActivityResult checks before it passes the answer on.
     */
    @OnClick({R.id.app_tv_building, R.id.app_btn_save_address, R.id.app_btn_delete_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_tv_building:
                startActivityForResult(new Intent(context, MapLocationActivity.class), 1002);
                break;
            case R.id.app_btn_save_address:
                getPresenter().saveAddress();
                break;
            case R.id.app_btn_delete_address:
                getPresenter().deleteAddress();
                break;
        }
    }

    /**
     * setChecked from onShippingInfo also lands here, but only when the checked state actually
     * changes. A stored type "1" turns the switch on and reports true; any other type leaves an
     * unchecked switch untouched and reports nothing.
     */
    @OnCheckedChanged(R.id.app_switch_default_address)
    public void onDefaultAddressChanged(CompoundButton button, boolean checked) {
        getPresenter().setIsDefaultAddress(checked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MapLocationActivity answers with result code 2002 and the "map_address" extra.
        if (requestCode == 1002 && resultCode == 2002) {
            // Any other answer, such as backing out of the map with RESULT_CANCELED, leaves the
            // building as it was.
            getPresenter().parseResultData(data);
        }
    }

    @Override
    public void onShippingInfo(ShippingInfo info) {
        etConnectPerson.setText(info.getConnectPerson());
        etConnectPhone.setText(info.getConnectPhone());
        tvBuilding.setText(info.getAddress());
        // Only the exact string "1" counts as default; null or any other value unchecks.
        switchDefaultAddress.setChecked("1".equals(info.getType()));
    }

    @Override
    public void addShippingInfo() {
        // A new address has nothing to delete yet.
        btnDeleteAddress.setVisibility(View.GONE);
    }

    @Override
    public void setBuilding(String building) {
        tvBuilding.setText(building);
    }

    @Override
    public void onSuccess() {
        // Save and delete end the same way, so the caller can only tell that something changed,
        // not which action it was.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String msg) {
        // The screen stays open, so the user can correct the form and save again.
        ToastUtils.showToast(msg);
    }
}
