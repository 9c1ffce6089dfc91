/*
 * Generic envelope that Gson fills from each server answer. T is the payload type, for example
 * LoginResult in HttpResult<LoginResult>. The setters allow building an envelope by hand as well
 * as by parsing.
 */
package com.tellevel.productringtone.http;

import android.support.annotation.NonNull;

/**
 * The server's answer: responseCode 0 is success, anything else is an error described by
 * responseMessage; responseData carries the payload.
 */
public class HttpResult<T> {

    private int responseCode;
    private String responseMessage;
    private T responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    @NonNull
    @Override
    public String toString() {
        // responseData is printed through its own toString, so a payload class without one shows
        // as its class name and hash code.
        return "HttpResult{" +
                "responseCode=" + responseCode +
                ", responseMessage='" + responseMessage + '\'' +
                ", responseData=" + responseData +
                '}';
    }
}
