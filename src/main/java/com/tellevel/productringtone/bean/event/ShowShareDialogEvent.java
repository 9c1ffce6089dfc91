package com.tellevel.productringtone.bean.event;

/**
 * 显示分享对话框事件
 */
public class ShowShareDialogEvent {

}
