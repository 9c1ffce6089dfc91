/*
 * An OkHttp interceptor that logs each outgoing request through LogUtils under its tag, then
 * passes the same request on unchanged and returns the response as is.
 */
package com.tellevel.productringtone.http;

import android.support.annotation.NonNull;

import com.tellevel.productringtone.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http拦截器
 */
public class HttpInterceptor implements Interceptor {

    private static final String TAG = "HttpInterceptor";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d(TAG, "url---->" + request.toString());
        return chain.proceed(request);
    }
}
