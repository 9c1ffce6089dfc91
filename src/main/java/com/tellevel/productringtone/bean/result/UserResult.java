/*
 * Holds the user profile and permission data that HttpService.getUserInfo returns inside an
 * HttpResult, filled by Gson. Several fields are renamed from short server keys (img, role, count,
 * power_play, power_setting), and every field is a String, so counts, flags and dates arrive
 * unparsed and the caller must do any numeric or date handling.
 */
package com.tellevel.productringtone.bean.result;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tellevel.productringtone.base.BaseBean;

public class UserResult extends BaseBean {

    /**
     * This field has no SerializedName, so Gson matches the JSON key name directly.
     */
    private String name;
    @SerializedName("img")
    private String avatar;
    @SerializedName("role")
    private String memberStatus; // 会员状态
    /**
     * The draw count is kept as a String even though its key is count, so any arithmetic needs an
     * explicit parse, which can fail on empty or non-numeric text.
     */
    @SerializedName("count")
    private String drawCount; // 抽奖次数
    @SerializedName("power_play")
    private String playVoiceAuth; // 播放语音的权限
    @SerializedName("power_setting")
    private String setRingtoneAuth; // 设置铃音权限
    /**
     * This field is also matched by its own name, so the server key must be exactly endTime; if
     * the key is missing, the field stays null.
     */
    private String endTime;// 会员到期时间

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getPlayVoiceAuth() {
        return playVoiceAuth;
    }

    public void setPlayVoiceAuth(String playVoiceAuth) {
        this.playVoiceAuth = playVoiceAuth;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSetRingtoneAuth() {
        return setRingtoneAuth;
    }

    public void setSetRingtoneAuth(String setRingtoneAuth) {
        this.setRingtoneAuth = setRingtoneAuth;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserResult{" +
                "name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", memberStatus='" + memberStatus + '\'' +
                ", drawCount='" + drawCount + '\'' +
                ", playVoiceAuth='" + playVoiceAuth + '\'' +
                ", setRingtoneAuth='" + setRingtoneAuth + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
