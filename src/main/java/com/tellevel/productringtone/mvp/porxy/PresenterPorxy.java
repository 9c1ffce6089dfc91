/*
 * Contract for an object that holds a presenter factory, lets it be replaced, and returns the
 * presenter built for its view type.
 */
package com.tellevel.productringtone.mvp.porxy;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.base.BaseView;
import com.tellevel.productringtone.mvp.factory.PresenterFactory;

/**
 *   <p/>
 *     代理实体类需要按照此接口规范
 */
public interface PresenterPorxy<V extends BaseView, P extends BasePresenter<V>> {

    PresenterFactory<V, P> getPresenterFactory();

    void setPresenterFactory(PresenterFactory<V, P> presenterFactory);

    P getPresenter();
}
