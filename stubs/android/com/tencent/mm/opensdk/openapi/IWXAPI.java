/*
 * Stand-in for the WeChat open SDK's IWXAPI: the app's handle for talking to WeChat.
 * Not the real library.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Sends a request; the answer arrives later at the app's callback activity. */
    boolean sendReq(BaseReq req);

    /** Passes the answer carried by a callback intent to the handler; false if it has none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
