package com.tellevel.productringtone.bean.event;

/**
 * 用户登录取消事件
 */
public class LoginCancelEvent {

}
