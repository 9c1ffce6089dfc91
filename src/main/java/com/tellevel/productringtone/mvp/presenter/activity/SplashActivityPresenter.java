/*
 * Holds the splash screen for at least two seconds, then routes the user. With no stored user id
 * it goes to login; otherwise it fetches the user's profile, caches its role and permission values
 * in the user preferences, and opens the main screen. countDown drives the timer by reposting the
 * same Runnable on a Handler. It must be called once to record the start time and again to arm the
 * wait, because the first call schedules nothing. A failed request or an empty profile sends the
 * user to login.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.bean.result.UserResult;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.mvp.view.activity.SplashActivityView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashActivityPresenter extends BasePresenter<SplashActivityView> {

    private Handler countHandler;
    private Runnable runnable;

    private static final long COUNT_TIME = 2000;

    private long currentTime;

    public SplashActivityPresenter() {
        // The no-argument Handler binds to the calling thread's Looper, so the presenter has to be
        // built on a thread that has one. The runnable re-enters countDown.
        countHandler = new Handler();
        runnable = this::countDown;
    }

    public void countDown() {
        // Zero means not started, so the first call only stamps the start time.
        if (currentTime == 0) {
            currentTime = System.currentTimeMillis();
        } else {
            long _timeOffset = System.currentTimeMillis() - currentTime;
            if (_timeOffset < COUNT_TIME) {
                // Waits only the remaining time. For example, if started at 0 and called at 500
                // ms, it reposts after 1500 ms and then finds 2000 ms elapsed.
                countHandler.postDelayed(runnable, COUNT_TIME - _timeOffset);
            } else {
                countHandler.removeCallbacks(runnable);
                String _userId = MyApplication.getInstance().getUserSP().getString("user_id");
                // An empty id, including the "" written on logout, means no one is signed in.
                if (TextUtils.isEmpty(_userId)) {
                    if (getView() != null) {
                        getView().toLoginActivity();
                    }
                } else {
                    getUserInfo(_userId);
                }
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String userId) {
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().getUserInfo(userId), new Observer<HttpResult<UserResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<UserResult> result) {
                UserResult userResult = result.getResponseData();
                // Only a non-null profile counts as signed in. Its role, playback and ringtone
                // permission values are cached first, then the main screen opens.
                if (userResult != null) {
                    MyApplication.getInstance().getUserSP().put("user_role", userResult.getMemberStatus());
                    MyApplication.getInstance().getUserSP().put("user_play_auth", userResult.getPlayVoiceAuth());
                    MyApplication.getInstance().getUserSP().put("user_ringtone_auth", userResult.getSetRingtoneAuth());
                    if (getView() != null) {
                        getView().toMainActivity();
                    }
                } else if (getView() != null) {
                    getView().toLoginActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().toLoginActivity();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
