package com.tellevel.productringtone.mvp.model;

import com.tellevel.productringtone.base.BaseModel;

/**
 * <p/>
 * 闪屏界面逻辑处理类
 */
public class SplashModel extends BaseModel {
}
