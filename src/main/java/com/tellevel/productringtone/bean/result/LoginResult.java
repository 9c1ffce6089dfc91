/*
 * Login response payload. Gson fills userId from the server's "uid" key.
 */
package com.tellevel.productringtone.bean.result;

import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @SerializedName("uid")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
