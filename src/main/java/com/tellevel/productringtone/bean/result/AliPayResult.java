package com.tellevel.productringtone.bean.result;

/**
 * An Alipay order signed by the server, handed to PayTask as it is.
 */
public class AliPayResult {

    private String data;

    public String getData() {
        return data;
    }
}
