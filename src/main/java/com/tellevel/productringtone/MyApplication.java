/*
 * Sets up the app-wide settings stores at start-up and builds the HTTP, WeChat and QQ clients
 * later, when the init event arrives. The instance and both SpUtils stores are ready once onCreate
 * returns. getWxApi and getTencent return null until onApplicationInit has run.
 */
package com.tellevel.productringtone;

import android.app.Application;

import com.tellevel.productringtone.bean.event.ApplicationInitEvent;
import com.tellevel.productringtone.bean.event.ApplicationInitOverEvent;
import com.tellevel.productringtone.http.HttpConfig;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.utils.SpUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the settings files and the third-party APIs. The splash screen posts ApplicationInitEvent;
 * the application initialises HTTP, WeChat and QQ and answers with ApplicationInitOverEvent.
 */
public class MyApplication extends Application {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static MyApplication instance;

    private SpUtils userSP;
    private SpUtils configSP;
    private IWXAPI wxApi;
    private Tencent tencent;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs. HttpConfig reads the config store through
        // it, so the init event must not arrive before onCreate.
        instance = this;
        userSP = new SpUtils(this, "user");
        configSP = new SpUtils(this, "config");
        // Without this registration onApplicationInit is never called. Because @Subscribe sets no
        // thread mode, EventBus runs the handler on whichever thread posted the event.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onApplicationInit(ApplicationInitEvent event) {
        // HttpConfig reads "server_url" from configSP at this point, so that setting must be
        // written before the init event to take effect.
        HttpManager.getInstance().init(new HttpConfig());
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);
        tencent = Tencent.createInstance(QQ_APP_ID, this);
        // Posted only after all three clients exist, so listeners can use the getters as soon as
        // this event arrives.
        EventBus.getDefault().post(new ApplicationInitOverEvent());
    }

    public SpUtils getUserSP() {
        return userSP;
    }

    public SpUtils getConfigSP() {
        return configSP;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public Tencent getTencent() {
        return tencent;
    }
}
