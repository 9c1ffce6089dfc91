/*
 * Entry screen that waits for two signals before leaving: its own call to presenter.countDown in
 * init, and a second call when an ApplicationInitOverEvent arrives in reply to the
 * ApplicationInitEvent it posts. The presenter then calls toMainActivity or toLoginActivity, and
 * both finish the splash. The back key is ignored, so the screen can only close by one of these
 * routes or by the task-root check.
 */
package com.tellevel.productringtone.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.bean.event.ApplicationInitEvent;
import com.tellevel.productringtone.bean.event.ApplicationInitOverEvent;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.SplashActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.SplashActivityView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(SplashActivityPresenter.class)
public class SplashActivity extends BaseActivity<SplashActivityView, SplashActivityPresenter> implements SplashActivityView{
    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_splash;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //不是任务栈的根时直接关闭
        if (!isTaskRoot()) {
            finish();
            return;
        }
        getPresenter().countDown();
        // Registration comes before the post so the activity can receive the reply even if it is
        // delivered during the post.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new ApplicationInitEvent());
    }

    /**
     * With the default thread mode this runs on the thread that posts the completion event.
     */
    @Subscribe
    public void onApplicationInitOver(ApplicationInitOverEvent applicationInitOverEvent) {
        getPresenter().countDown();
    }

    @Override
    public void onBackPressed() {
        // 重写空方法屏蔽back键
    }

    @Override
    public void toMainActivity() {
        // finish removes the splash so going back from the next screen does not show it again.
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    public void toLoginActivity() {
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
