/*
 * Abstract base for the app's activities. It styles the status bar, sets the subclass layout,
 * binds views with ButterKnife and registers the activity with MyActivityManager. Presenter
 * handling is passed to a Porxy built from a factory chosen for the concrete class. In onCreate,
 * any saved presenter state is handed back before the activity is attached as the view, and init
 * runs last, so subclasses can call getPresenter inside init. A download-complete receiver is
 * created in init, registered on resume and unregistered on pause. onDestroy tears down the Porxy,
 * removes the activity from the manager and unbinds the views.
 */
package com.tellevel.productringtone.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tellevel.productringtone.MyActivityManager;
import com.tellevel.productringtone.mvp.factory.PresenterFactory;
import com.tellevel.productringtone.mvp.factory.PresenterFactoryImpl;
import com.tellevel.productringtone.mvp.porxy.Porxy;
import com.tellevel.productringtone.mvp.porxy.PresenterPorxy;
import com.tellevel.productringtone.receiver.UpdateBroadcastReceiver;
import com.tellevel.productringtone.utils.LogUtils;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements PresenterPorxy<V, P>, BaseView {

    public String tag = getClass().getName();

    private static final String PRESENTER_SAVE_KEY = "presenter_save_key_activity";

    /**
     * The factory is picked from getClass(), which is the concrete subclass, so each activity type
     * gets its own presenter type. Field initialisers run before onCreate, so the proxy already
     * exists at the first lifecycle call.
     */
    private Porxy<V, P> porxy = new Porxy<>(PresenterFactoryImpl.createFactory(getClass()));


    private Unbinder unbinder;

    public Context context;

    /**
     * Activity
     */

    public Activity activity;

    private UpdateBroadcastReceiver updateBroadcastReceiver;

    /**
     * These three fields are read only by initWindow, which runs in onCreate before the layout is
     * set. A subclass must set them in its own field initialisers or before calling
     * super.onCreate, because later changes are never applied. The default colour 0 is fully
     * transparent.
     */
    @ColorInt
    public int statusBarColor = 0;

    public boolean transparentStatusBar = true;

    public boolean darkFontStatusBar = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.v(tag, "onCreate");
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the status bar flags and colour are in place before the
        // layout is inflated.
        initWindow();
        setContentView(getLayoutId());
        // Binding must come after setContentView, because otherwise the bound views are not in the
        // hierarchy yet.
        unbinder = ButterKnife.bind(this);
        context = getApplicationContext();
        activity = this;
        MyActivityManager.getInstance().addActivity(this);
        if (savedInstanceState != null) {
            // Saved presenter state reaches the proxy before the view is attached. Activity and
            // fragment use different keys.
            porxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
        porxy.onAttachView((V) this);
        // Runs last, after binding and after the presenter is attached, so subclass setup can use
        // both.
        init(savedInstanceState);
    }


    protected abstract int getLayoutId();

    public void initWindow() {
        Window window = getWindow();
        // The checks go in order. On API 23+ with darkFontStatusBar (the default), the layout
        // draws under the status bar with dark icons. On API 21–22, or on 23+ with
        // darkFontStatusBar false, transparentStatusBar gives a full-screen stable layout. Below
        // API 21, or with both flags false, the window is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && darkFontStatusBar) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transparentStatusBar) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(statusBarColor);
        }
    }

    /**
     * The receiver is created at most once. A subclass that overrides init without calling super
     * leaves the field null, and onResume and onPause then skip registration.
     */
    public void init(Bundle savedInstanceState) {
        if (updateBroadcastReceiver == null) {
            updateBroadcastReceiver = new UpdateBroadcastReceiver();
        }
    }


    @Override
    protected void onStart() {
        LogUtils.v(tag, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        LogUtils.v(tag, "onResume");
        if (updateBroadcastReceiver != null) {
            // Registered again on every resume and paired with the unregister in onPause, so the
            // receiver is active only while the activity is in the foreground.
            registerReceiver(updateBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        LogUtils.v(tag, "onRestart");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        LogUtils.v(tag, "onPause");
        if (updateBroadcastReceiver != null) {
            unregisterReceiver(updateBroadcastReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        LogUtils.v(tag, "onStop");
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.v(tag, "onSaveInstanceState");
        // Presenter state goes into its own nested bundle under PRESENTER_SAVE_KEY, which onCreate
        // reads back.
        outState.putBundle(PRESENTER_SAVE_KEY, porxy.onSavedInstanceState());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.v(tag, "onActivityResult-->requestCode:" + requestCode + ",resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setPresenterFactory(PresenterFactory<V, P> presenterFactory) {
        porxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterFactory<V, P> getPresenterFactory() {
        return porxy.getPresenterFactory();
    }

    @Override
    public P getPresenter() {
        return porxy.getPresenter();
    }

    @Override
    protected void onDestroy() {
        LogUtils.v(tag, "onDestroy");
        // The presenter is torn down first, then the activity leaves the manager, and views are
        // unbound last. The null check covers a failure before binding in onCreate.
        porxy.onDestroy();
        MyActivityManager.getInstance().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
