/*
 * Holds a single outcome flag, set in the constructor. No setter exists.
 */
package com.tellevel.productringtone.bean.event;

/**
 * 铃声合成结束事件
 */
public class SynthesisEvent {

    private boolean success;

    public SynthesisEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
