/*
 * Gson reads the server keys "id", "name" and "phone" into fields with other Java names. The
 * remaining fields use their own names as keys. Setters exist only for the editable parts, so
 * addressId can only come from parsing.
 */
package com.tellevel.productringtone.bean;

import com.google.gson.annotations.SerializedName;
import com.tellevel.productringtone.base.BaseBean;

/**
 * A shipping address. Building name and floor info are only kept on the device while editing.
 */
public class ShippingInfo extends BaseBean {

    /**
     * The annotation value, not the field name, must match the server key, so the field can be
     * renamed freely.
     */
    @SerializedName("id")
    private String addressId;
    @SerializedName("name")
    private String connectPerson;
    @SerializedName("phone")
    private String connectPhone;
    private String address;
    private String type; // "1" 默认地址
    /**
     * Starts as "" rather than null, so a new object, or a parsed one whose JSON lacks this key,
     * returns an empty string.
     */
    private String floorInfo = ""; // 楼层门牌, 未填写时不追加
    private String buildingName;

    public String getAddressId() {
        return addressId;
    }

    public String getConnectPerson() {
        return connectPerson;
    }

    public void setConnectPerson(String connectPerson) {
        this.connectPerson = connectPerson;
    }

    public String getConnectPhone() {
        return connectPhone;
    }

    public void setConnectPhone(String connectPhone) {
        this.connectPhone = connectPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFloorInfo() {
        return floorInfo;
    }

    public void setFloorInfo(String floorInfo) {
        this.floorInfo = floorInfo;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
