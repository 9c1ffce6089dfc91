/*
 * Puts HttpInterceptor on every request and uses one timeout for connect, read and write. Answers
 * are parsed with Gson, and calls are returned as RxJava2 types.
 */
package com.tellevel.productringtone.http;

import android.text.TextUtils;

import com.tellevel.productringtone.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for HttpManager. The server address is the "server_url" setting,
 * or BASE_URL when it is not set.
 */
public class HttpConfig {

    /**
     * Package-private, so only classes in this package can read the built instance. It is set
     * once, in the constructor.
     */
    Retrofit retrofit;

    public HttpConfig() {
        // Relies on MyApplication.onCreate having run. An empty or missing setting falls back to
        // BASE_URL. Retrofit rejects a base address whose path does not end in "/", so build would
        // throw.
        String baseUrl = MyApplication.getInstance().getConfigSP().getString("server_url");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor())
                .connectTimeout(HttpConstants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpConstants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConstants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(baseUrl) ? HttpConstants.BASE_URL : baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
