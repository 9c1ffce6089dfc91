/*
 * All values stay as strings, with no setters. Gson maps prepayid, noncestr and timestamp onto
 * differently named fields, while sign keeps its name. timestamp is not parsed into a number.
 */
package com.tellevel.productringtone.bean.result;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat prepay order signed by the server.
 */
public class WechatPayResult {

    @SerializedName("prepayid")
    private String prepayId;
    @SerializedName("noncestr")
    private String nonceCode;
    @SerializedName("timestamp")
    private String timeStamp;
    private String sign;

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceCode() {
        return nonceCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
