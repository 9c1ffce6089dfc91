package com.tellevel.productringtone.bean.result;

/**
 * The latest version, its download address, the member price and the customer contacts.
 */
public class AppInfoResult {

    private String qq;
    private String email;
    private String url;
    private String price;
    private String version;

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getVersion() {
        return version;
    }
}
