/*
 * Holds a user's profile state in memory and fetches that user's info over HTTP. The state is an
 * avatar, a member status, a draw count and two voice permission flags. getUserInfo reads the
 * stored "user_id" from the app's user preferences, logs it, and passes the service call and the
 * caller's observer to HttpManager.subscribe. The fields change only through the setters; the
 * request does not fill them.
 */
package com.tellevel.productringtone.mvp.model;

import android.support.annotation.NonNull;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.base.BaseModel;
import com.tellevel.productringtone.bean.result.UserResult;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.utils.LogUtils;

import io.reactivex.Observer;

public class UserModel extends BaseModel {
    private String userAvatar;
    private String memberStatus;
    /**
     * Kept as a String, so callers parse it themselves before any arithmetic.
     */
    private String drawCount;       //  抽奖次数
    private boolean playVoiceAuth;
    private boolean setVoiceAuth;

    /**
     * The id is read twice, once for the log and once for the request. The response goes to
     * responseObserver, not into this model's fields.
     */
    public void getUserInfo(Observer<HttpResult<UserResult>> responseObserver) {
        LogUtils.d(TAG, "USER_ID:" + MyApplication.getInstance().getUserSP().getString("user_id"));
        HttpManager.subscribe(HttpManager.getInstance().getHttpService()
                .getUserInfo(MyApplication.getInstance().getUserSP().getString("user_id")), responseObserver);

    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public boolean isPlayVoiceAuth() {
        return playVoiceAuth;
    }

    public void setPlayVoiceAuth(boolean playVoiceAuth) {
        this.playVoiceAuth = playVoiceAuth;
    }

    public boolean isSetVoiceAuth() {
        return setVoiceAuth;
    }

    public void setSetVoiceAuth(boolean setVoiceAuth) {
        this.setVoiceAuth = setVoiceAuth;
    }

    @NonNull
    @Override
    public String toString() {
        // Null string fields print as "null" inside the quotes.
        return "UserModel{" +
                "userAvatar='" + userAvatar + '\'' +
                ", memberStatus='" + memberStatus + '\'' +
                ", drawCount='" + drawCount + '\'' +
                ", playVoiceAuth=" + playVoiceAuth +
                ", setVoiceAuth=" + setVoiceAuth +
                '}';
    }
}
