package com.tellevel.productringtone.bean.event;

/**
 * 应用初始化结束事件
 */
public class ApplicationInitOverEvent {

}
