/*
 * Names, on a view class, the presenter class to build for it; kept at runtime and inherited by
 * subclasses.
 */
package com.tellevel.productringtone.mvp.factory;

import com.tellevel.productringtone.base.BasePresenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * PresenterFactory注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {
    /**
     * The class must have a public no-argument constructor, because PresenterFactoryImpl builds it
     * by reflection.
     */
    Class<? extends BasePresenter> value();
}
