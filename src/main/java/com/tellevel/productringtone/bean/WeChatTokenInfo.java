package com.tellevel.productringtone.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's answer to an auth code: the user's openid and an access token.
 */
public class WeChatTokenInfo {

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
