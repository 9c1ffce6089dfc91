package com.tellevel.productringtone.bean.event;

/**
 * 登录成功事件
 */
public class LoginSuccessEvent {

}
