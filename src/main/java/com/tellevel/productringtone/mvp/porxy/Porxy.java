/*
 * Builds the presenter from the factory on first use and passes the host's lifecycle calls on to
 * it. viewAttached makes sure attach and detach each happen once. Restored state only reaches a
 * presenter created after onRestoreInstanceState has stored the bundle. onDestroy detaches,
 * destroys and drops the presenter, so a later getPresenter call builds a new one.
 */
package com.tellevel.productringtone.mvp.porxy;

import android.os.Bundle;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.base.BaseView;
import com.tellevel.productringtone.mvp.factory.PresenterFactory;

/**
 * Creates the presenter once from the factory and drives its lifecycle for BaseActivity and
 * BaseFragment.
 */
public class Porxy<V extends BaseView, P extends BasePresenter<V>> implements PresenterPorxy<V, P> {

    /**
     * Key under which the presenter's own state is nested inside the bundle the host saves.
     */
    private static final String PRESENTER_KEY = "presenter_key";

    private PresenterFactory<V, P> presenterFactory;
    private P presenter;
    private Bundle bundle;
    private boolean viewAttached;

    public Porxy(PresenterFactory<V, P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    @Override
    public PresenterFactory<V, P> getPresenterFactory() {
        return presenterFactory;
    }

    @Override
    public void setPresenterFactory(PresenterFactory<V, P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    /**
     * The first call creates the presenter and hands it the state restored before it existed.
     */
    @Override
    public P getPresenter() {
        if (presenter == null && presenterFactory != null) {
            presenter = presenterFactory.createPresenter();
            // The presenter receives null when nothing was restored, or when the restored bundle
            // has no entry under the key.
            presenter.onCreatePresenter(bundle == null ? null : bundle.getBundle(PRESENTER_KEY));
        }
        return presenter;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        bundle = savedInstanceState;
    }

    public void onAttachView(V view) {
        // May create the presenter here. A second attach while one view is attached is ignored,
        // even for a different view.
        if (getPresenter() != null && !viewAttached) {
            presenter.onAttachView(view);
            viewAttached = true;
        }
    }

    public void onDestroy() {
        if (presenter != null) {
            if (viewAttached) {
                presenter.onDetachView();
                viewAttached = false;
            }
            presenter.onDestroyPresenter();
            presenter = null;
        }
    }

    public Bundle onSavedInstanceState() {
        Bundle outState = new Bundle();
        // Saving also creates the presenter if it is missing. With no factory set, an empty bundle
        // is returned.
        if (getPresenter() != null) {
            Bundle presenterState = new Bundle();
            presenter.onSavedInstanceState(presenterState);
            outState.putBundle(PRESENTER_KEY, presenterState);
        }
        return outState;
    }
}
