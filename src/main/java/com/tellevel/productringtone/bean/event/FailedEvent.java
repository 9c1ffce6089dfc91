/*
 * Carries only the message text of a failure. It is fixed when the event is built.
 */
package com.tellevel.productringtone.bean.event;

/**
 * 失败事件
 */
public class FailedEvent {

    private String errorMessage;

    public FailedEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
