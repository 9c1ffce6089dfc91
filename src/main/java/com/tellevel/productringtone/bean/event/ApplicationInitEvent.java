package com.tellevel.productringtone.bean.event;

/**
 * 应用初始化事件
 */
public class ApplicationInitEvent {

}
