/*
 * Base presenter that holds its view only between onAttachView and onDetachView, so getView
 * returns null outside that span. The other hooks only log and are meant to be overridden.
 */
package com.tellevel.productringtone.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tellevel.productringtone.utils.LogUtils;

public class BasePresenter<V extends BaseView> {
    /**
     * Static and fixed, so every subclass logs under the same tag.
     */
    protected final static String TAG = "BasePresenter";
    private V view;

    public void onCreatePresenter(@Nullable Bundle savedState) {
        LogUtils.v(TAG, "onCreatePresenter");
    }

    public void onAttachView(@NonNull V view) {
        LogUtils.v(TAG, "onAttachView");
        this.view = view;
    }

    public void onDetachView() {
        LogUtils.v(TAG, "onDetachView");
        this.view = null;
    }

    public void onDestroyPresenter() {
        LogUtils.v(TAG, "onDestroyPresenter");
    }

    public void onSavedInstanceState(Bundle outState) {
        LogUtils.v(TAG, "onSavedInstanceState");
    }

    public V getView() {
        // Null before the first attach and after a detach, so callers must check before use.
        return view;
    }
}
