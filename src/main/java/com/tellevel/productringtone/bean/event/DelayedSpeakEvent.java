/*
 * An event that carries a delay value for delayed voice playback; the value can be changed after
 * construction, and this class does not fix its unit.
 */
package com.tellevel.productringtone.bean.event;

/**
 * 延时语音播报事件
 */
public class DelayedSpeakEvent {

    private int delayedTime;

    public DelayedSpeakEvent(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public int getDelayedTime() {
        return delayedTime;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }
}
