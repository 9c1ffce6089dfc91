/*
 * Abstract fragment base that links a presenter proxy to the fragment lifecycle and reuses one
 * inflated view across view recreations. The fragment is attached as the presenter's view in
 * onAttach. Saved presenter state is restored in onCreate and saved under a fixed key.
 * onDestroyView tears the proxy down, and onCreateView attaches it again, so the presenter follows
 * the view's life rather than the fragment's. Views are bound with ButterKnife on each view
 * creation and unbound on view destruction. Most other callbacks only log.
 */
package com.tellevel.productringtone.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tellevel.productringtone.mvp.factory.PresenterFactory;
import com.tellevel.productringtone.mvp.factory.PresenterFactoryImpl;
import com.tellevel.productringtone.mvp.porxy.Porxy;
import com.tellevel.productringtone.mvp.porxy.PresenterPorxy;
import com.tellevel.productringtone.utils.LogUtils;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements PresenterPorxy<V, P>, BaseView {

    public String tag = getClass().getName();
    private static final String PRESENTER_SAVE_KEY = "presenter_save_key_fragment";

    /**
     * The factory is picked from the concrete subclass's class, and the proxy exists before any
     * lifecycle callback.
     */
    private Porxy<V, P> porxy = new Porxy<>(PresenterFactoryImpl.createFactory(getClass()));

    private Unbinder unbinder;

    public Context mContext;
    public View view;


    @Override
    public void onAttach(Context context) {
        LogUtils.v(tag, "onAttach");
        // Only the application context is kept, so mContext does not hold the hosting activity.
        mContext = context.getApplicationContext();
        super.onAttach(context);
        // This attach happens before onCreate, so here the view is attached before any saved state
        // is restored, which is the reverse of the activity's order.
        porxy.onAttachView((V) this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.v(tag, "onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the nested bundle written by onSaveInstanceState.
            porxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.v(tag, "onCreateView");
        if (view == null) {
            // Inflated only on the first view creation. Later calls return the same instance with
            // its previous state.
            view = inflater.inflate(getFragmentLayoutId(), container, false);
        }
        // onDestroyView tears the presenter down; a view made again (e.g. back from the back
        // stack) gets a presenter attached again, since onAttach does not run a second time.
        porxy.onAttachView((V) this);
        // Bound again each time, because onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, view);
        init(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtils.v(tag, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    public abstract int getFragmentLayoutId();

    /**
     * Called on every view creation, so with a reused view it can run several times on the same
     * instance.
     */
    public abstract void init(View view, Bundle savedInstanceState);

    @Override
    public void onStart() {
        LogUtils.v(tag, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.v(tag, "onResume");
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.v(tag, "setUserVisibleHint:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //初始化的时候 hidden 是 false 的 表示可见的
        LogUtils.v(tag, "onHiddenChanged:" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        LogUtils.v(tag, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtils.v(tag, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogUtils.v(tag, "onDestroyView");
        // The presenter is destroyed here, with the view, not in onDestroy, and onCreateView
        // recreates it if the view comes back.
        porxy.onDestroy();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        LogUtils.v(tag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtils.v(tag, "onSaveInstanceState");
        // Saved in its own nested bundle so onCreate can find it by the same key.
        outState.putBundle(PRESENTER_SAVE_KEY, porxy.onSavedInstanceState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        LogUtils.v(tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void setPresenterFactory(PresenterFactory<V, P> factory) {
        porxy.setPresenterFactory(factory);
    }

    @Override
    public PresenterFactory<V, P> getPresenterFactory() {
        return porxy.getPresenterFactory();
    }

    @Override
    public P getPresenter() {
        return porxy.getPresenter();
    }

}
