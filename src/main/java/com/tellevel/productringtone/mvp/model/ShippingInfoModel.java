/*
 * Wraps one ShippingInfo that the edit screen fills field by field and then saves or deletes on
 * the server. Until setShippingInfo runs, the held object is null: the setters do nothing and the
 * three string getters return an empty string. While it is null, getShippingInfo returns null and
 * saveAddress and deleteAddress cannot work.
 */
package com.tellevel.productringtone.mvp.model;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BaseModel;
import com.tellevel.productringtone.bean.ShippingInfo;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;

import io.reactivex.Observer;

public class ShippingInfoModel extends BaseModel {

    private ShippingInfo shippingInfo;

    public void saveAddress(Observer<HttpResult<Object>> observer) {
        // The user id is read from the application's user preferences at call time, not from the
        // ShippingInfo.
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().addShippingAddress(
                shippingInfo.getAddressId(), MyApplication.getInstance().getUserSP().getString("user_id"),
                shippingInfo.getConnectPerson(), shippingInfo.getConnectPhone(),
                shippingInfo.getAddress(), shippingInfo.getType()
        ), observer);
    }

    public void deleteAddress(Observer<HttpResult<Object>> observer) {
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().deleteShippingAddress(
                shippingInfo.getAddressId()
        ), observer);
    }

    public void setShippingInfo(ShippingInfo shippingInfo) {
        // A null argument becomes a fresh empty ShippingInfo, so a new address can be built with
        // the same setters.
        if (shippingInfo == null) this.shippingInfo = new ShippingInfo();
        else
            this.shippingInfo = shippingInfo;
    }

    public void setConnectPerson(String connectPerson) {
        if (shippingInfo == null) return;
        shippingInfo.setConnectPerson(connectPerson);
    }

    public void setConnectPhone(String connectPhone) {
        if (shippingInfo == null) return;
        shippingInfo.setConnectPhone(connectPhone);
    }

    /**
     * The remark is stored as the floor info, which the edit presenter joins to the address when a
     * building name is set.
     */
    public void setAddressRemark(String addressRemark) {
        if (shippingInfo == null) return;
        shippingInfo.setFloorInfo(addressRemark);
    }

    public void setAddressType(String addressType) {
        if (shippingInfo == null) return;
        shippingInfo.setType(addressType);
    }

    public void setAddress(String address) {
        if (shippingInfo == null) return;
        shippingInfo.setAddress(address);
    }

    public void setBuildingName(String buildingName) {
        if (shippingInfo == null) return;
        shippingInfo.setBuildingName(buildingName);
    }


    public String getConnectPerson() {
        if (shippingInfo == null) return "";
        return shippingInfo.getConnectPerson();
    }

    public String getConnectPhone() {
        if (shippingInfo == null) return "";
        return shippingInfo.getConnectPhone();
    }

    public String getAddress() {
        if (shippingInfo == null) return "";
        return shippingInfo.getAddress();
    }

    /**
     * Returns the held object itself, so changes a caller makes to it reach the next save.
     */
    public ShippingInfo getShippingInfo() {
        return shippingInfo;
    }
}
