/*
 * An immutable event that carries the Alipay result status string given to its constructor.
 */
package com.tellevel.productringtone.bean.event;

public class AliPayResultEvent {

    private String resultStatus;

    public AliPayResultEvent(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

}
