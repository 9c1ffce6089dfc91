/*
 * Part of the stand-in for the WeChat open SDK (no WeChat app exists here). It plays WeChat's
 * part: sendReq builds the answer WeChat would give and delivers it as WeChat does, by starting
 * the app's own callback activity with the answer in the intent extras; handleIntent reads it
 * back. Login answers ERR_OK with a code "<wechatUserId>-<nonce>", where the stand-in account id
 * is made once per install and kept in this stand-in's own SharedPreferences; a share answers
 * ERR_OK; a payment always answers unpaid (ERR_USER_CANCEL). Not the real library.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

final class StandInWXAPI implements IWXAPI {

    private static final String TAG = "StandInWXAPI";
    static final String PREFS_NAME = "wechat_standin";
    static final String KEY_USER_ID = "wechat_user_id";
    private static final String ENTRY_ACTIVITY = ".wxapi.WXEntryActivity";
    private static final String PAY_ENTRY_ACTIVITY = ".wxapi.WXPayEntryActivity";

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId != null) {
            this.appId = appId;
        }
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        BaseResp resp;
        String callback;
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH: {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.errCode = BaseResp.ErrCode.ERR_OK;
                auth.code = wechatUserId() + "-" + randomHex();
                auth.state = ((SendAuth.Req) req).state;
                resp = auth;
                callback = ENTRY_ACTIVITY;
                break;
            }
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                resp = new SendMessageToWX.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                callback = ENTRY_ACTIVITY;
                break;
            }
            case ConstantsAPI.COMMAND_PAY_BY_WX: {
                // No payment can be made here: every payment is answered as not paid.
                PayResp pay = new PayResp();
                pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                pay.errStr = "payment cancelled";
                pay.prepayId = ((PayReq) req).prepayId;
                resp = pay;
                callback = PAY_ENTRY_ACTIVITY;
                break;
            }
            default:
                return false;
        }
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String packageName = context.getPackageName();
        final Intent intent = new Intent();
        intent.setClassName(packageName, packageName + callback);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // sendReq may run on any thread; the answer is always delivered from the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "No callback activity " + intent.getComponent(), e);
                }
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(BaseResp.EXTRA_COMMAND_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt(BaseResp.EXTRA_COMMAND_TYPE)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp(extras);
                break;
            default:
                return false;
        }
        handler.onResp(resp);
        return true;
    }

    /** The stand-in WeChat account of this install, made on first use. Contains no '-'. */
    private synchronized String wechatUserId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_USER_ID, null);
        if (id == null) {
            id = "wx" + randomHex().substring(0, 24);
            prefs.edit().putString(KEY_USER_ID, id).commit();
        }
        return id;
    }

    private static String randomHex() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
