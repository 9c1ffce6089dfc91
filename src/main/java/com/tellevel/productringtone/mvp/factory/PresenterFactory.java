/*
 * Contract for any object that builds a new presenter for one view type.
 */
package com.tellevel.productringtone.mvp.factory;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.base.BaseView;

/**
 * presenter工厂接口
 */
public interface PresenterFactory<V extends BaseView, P extends BasePresenter<V>> {
    P createPresenter();
}
