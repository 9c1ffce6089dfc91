/*
 * Builds presenters by reflection from the class named in a view's @CreatePresenter annotation.
 * createFactory reads the annotation once, and createPresenter then makes a new instance on each
 * call.
 */
package com.tellevel.productringtone.mvp.factory;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.base.BaseView;

/**
 * <p/>
 * 代理逻辑需要获得的presenter工厂类
 */
public class PresenterFactoryImpl<V extends BaseView, P extends BasePresenter<V>> implements PresenterFactory<V, P> {

    private final Class<P> presenterClass;

    private PresenterFactoryImpl(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    @SuppressWarnings("unchecked")
    public static <V extends BaseView, P extends BasePresenter<V>> PresenterFactoryImpl<V, P> createFactory(Class<?> viewClazz) {
        Class<? extends BasePresenter> presenterClass = null;
        CreatePresenter annotation = viewClazz.getAnnotation(CreatePresenter.class);
        if (annotation != null) {
            presenterClass = annotation.value();
        }
        return presenterClass != null ? new PresenterFactoryImpl(presenterClass) : null;
    }

    @Override
    public P createPresenter() {
        // newInstance needs a public no-argument constructor; any failure is rethrown as an
        // unchecked exception.
        try {
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("create presenter failed,Please make sure @CreatePresenter added");
        }
    }
}
