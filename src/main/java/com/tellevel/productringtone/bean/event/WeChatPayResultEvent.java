/*
 * An immutable event that carries the WeChat Pay result status string, which is set once in the
 * constructor.
 */
package com.tellevel.productringtone.bean.event;

public class WeChatPayResultEvent {

    private String resultStatus;

    public WeChatPayResultEvent(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

}
