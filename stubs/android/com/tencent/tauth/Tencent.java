/*
 * Stand-in for the QQ open SDK's Tencent entry point (no QQ app exists here). It plays QQ's part
 * and answers directly on the main looper: a login completes with a JSONObject
 * {"ret":0,"openid":...,"access_token":...,"expires_in":7776000,"msg":""}, where the openid is a
 * stand-in QQ account made once per install and kept in this stand-in's own SharedPreferences and
 * the access token is new for each login; a share completes with {"ret":0}. The activity-result
 * hooks are accepted and do nothing, since no QQ activity ever answers. Not the real library.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {

    static final String PREFS_NAME = "qq_standin";
    static final String KEY_OPEN_ID = "qq_open_id";
    static final long EXPIRES_IN_SECONDS = 7776000L;

    private final String appId;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.appId = appId;
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId());
            answer.put("access_token", randomHex());
            answer.put("expires_in", EXPIRES_IN_SECONDS);
            answer.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, answer);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        complete(listener, shareAnswer());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        complete(listener, shareAnswer());
    }

    /** Nothing to hand over: the stand-in answers directly, never through an activity result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Nothing to hand over: the stand-in answers directly, never through an activity result. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    private void complete(final IUiListener listener, final JSONObject answer) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }

    private static JSONObject shareAnswer() {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** The stand-in QQ account of this install, made on first use. */
    private synchronized String openId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_OPEN_ID, null);
        if (id == null) {
            id = randomHex();
            prefs.edit().putString(KEY_OPEN_ID, id).commit();
        }
        return id;
    }

    private static String randomHex() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
    }
}
