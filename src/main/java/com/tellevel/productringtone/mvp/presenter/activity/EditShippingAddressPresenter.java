/*
 * Drives the shipping address edit screen through one ShippingInfoModel. parseIntent loads the
 * address to edit or starts a blank one, parseResultData takes in an address from a result intent,
 * and the setters copy form input into the model. saveAddress validates and posts the address,
 * while deleteAddress removes it on the server or, for an address without an id, reports success
 * at once. parseIntent must run with a non-null intent first, since only it sets the model's
 * ShippingInfo.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.ShippingInfo;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.model.ShippingInfoModel;
import com.tellevel.productringtone.mvp.view.activity.EditShippingAddressActivityView;
import com.tellevel.productringtone.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p/>
 * <p/>
 * 编辑配送地址
 */

public class EditShippingAddressPresenter extends BasePresenter<EditShippingAddressActivityView> {
    private ShippingInfoModel shippingInfoModel = new ShippingInfoModel();

    public void deleteAddress() {
        // With no address id there is nothing to send, so the view is told of success without a
        // request.
        if (TextUtils.isEmpty(shippingInfoModel.getShippingInfo().getAddressId())) {
            getView().onDeleteSuccess();
            return;
        }
        shippingInfoModel.deleteAddress(new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                if (getView() != null) {
                    getView().onDeleteSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void saveAddress() {
        // infoCheck returns true when a field fails, so true here means stop.
        if (infoCheck()) {
            getView().onError("信息填写有误,请检查");
            return;
        }
        ShippingInfo shippingInfo = shippingInfoModel.getShippingInfo();
        String address = shippingInfo.getAddress();
        // When a building name is set, the floor info is joined to the address for the request
        // with no separator: "Main St" and "Room 5" give "Main StRoom 5".
        if (!TextUtils.isEmpty(shippingInfo.getBuildingName())) {
            shippingInfo.setAddress(address + shippingInfo.getFloorInfo());
        }
        shippingInfoModel.saveAddress(new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                if (getView() != null) {
                    getView().onSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // The request holds the joined address; the form keeps the picked one, so a retry after
        // a failure appends the floor once.
        shippingInfo.setAddress(address);
    }

    public void parseResultData(Intent data) {
        if (data == null) return;
        // Only address and building name are taken from the result; contact, type and floor info
        // in the model stay as they were.
        ShippingInfo shippingInfo = (ShippingInfo) data.getSerializableExtra("map_address");
        if (shippingInfo != null) {
            shippingInfoModel.setAddress(shippingInfo.getAddress());
            shippingInfoModel.setBuildingName(shippingInfo.getBuildingName());
            getView().setBuilding(shippingInfo.getBuildingName());
        }
    }

    public void parseIntent(Intent intent) {
        if (intent == null) return;
        ShippingInfo shippingInfo = (ShippingInfo) intent.getSerializableExtra("shipping_info");
        // A missing extra makes the model create an empty ShippingInfo, so the blank form can
        // still be filled and saved.
        shippingInfoModel.setShippingInfo(shippingInfo);
        if (shippingInfo == null) {
            getView().addShippingInfo();
        } else {
            // The model holds this same object, so with these fields cleared an existing address
            // is saved unchanged unless a later result sets a building name.
            shippingInfo.setBuildingName("");
            shippingInfo.setFloorInfo("");
            getView().onShippingInfo(shippingInfo);
        }
    }

    /**
     * Checks in order and returns true at the first failure: empty name, empty phone, a phone
     * rejected by CheckUtils.checkPhone, or empty address. With no ShippingInfo held, every getter
     * gives an empty string, so the result is true.
     */
    private boolean infoCheck() {
        if (TextUtils.isEmpty(shippingInfoModel.getConnectPerson()))
            return true;
        if (TextUtils.isEmpty(shippingInfoModel.getConnectPhone()))
            return true;
        if (!CheckUtils.checkPhone(shippingInfoModel.getConnectPhone()))
            return true;
        if (TextUtils.isEmpty(shippingInfoModel.getAddress()))
            return true;
        return false;
    }

    public void setConnectPerson(String s) {
        shippingInfoModel.setConnectPerson(s);
    }

    public void setConnectPhone(String s) {
        shippingInfoModel.setConnectPhone(s);
    }

    public void setAddressRemark(String s) {
        shippingInfoModel.setAddressRemark(s);
    }

    public void setIsDefaultAddress(boolean check) {
        if (check)
            shippingInfoModel.setAddressType("1");
        else
            shippingInfoModel.setAddressType("0");
    }
}
