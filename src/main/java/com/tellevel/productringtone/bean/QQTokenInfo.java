package com.tellevel.productringtone.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The QQ login result: the user's openid and an access token.
 */
public class QQTokenInfo {

    @SerializedName("openid")
    private String openId;
    @SerializedName("access_token")
    private String accessToken;

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
