/*
 * Stand-in for the WeChat open SDK's WXAPIFactory: creates the IWXAPI. Here that API is the
 * stand-in WeChat of StandInWXAPI. Not the real library.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }
}
