/*
 * Holds the app's single Retrofit-backed HttpService and a helper that runs its calls. init must
 * run with an HttpConfig first, because getHttpService returns null until then. subscribe wraps an
 * HttpResult stream: HTTP errors become results, any result with a non-zero response code becomes
 * an error, the work runs on the io scheduler, and the observer is called on the Android main
 * thread.
 */
package com.tellevel.productringtone.http;

import com.google.gson.Gson;
import com.tellevel.productringtone.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import retrofit2.HttpException;

public class HttpManager {

    private static final String TAG = "HttpManager";

    private HttpService httpService;

    private HttpManager() {
    }

    /**
     * This uses the holder idiom: INSTANCE is built on the first call, and JVM class
     * initialization ensures it is created once, even across threads.
     */
    public static HttpManager getInstance() {
        return HttpManagerHolder.INSTANCE;
    }

    private static class HttpManagerHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    /**
     * 初始化
     */
    public void init(HttpConfig config) {
        httpService = config.retrofit.create(HttpService.class);
    }

    /**
     * 在io线程发起请求，在主线程回调观察者
     *
     * @param observable 被观察者
     * @param observer   观察者
     * @param <T>        泛型
     */
    public static <T> void subscribe(Observable<HttpResult<T>> observable, Observer<HttpResult<T>> observer) {
        addExceptionEngine(observable)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 处理异常返回
     *
     * @param observable 被观察者
     * @param <T>        泛型
     * @return 被观察者
     */
    private static <T> Observable<HttpResult<T>> addExceptionEngine(Observable<HttpResult<T>> observable) {
        return observable.onErrorReturn(e -> {
            HttpResult<T> tHttpResult = new HttpResult<>();
            LogUtils.e(TAG, "onErrorReturn:" + e.toString());
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                LogUtils.e(TAG, "onErrorReturn:" + httpException.response().toString());
                tHttpResult.setResponseCode(httpException.code());
                // The error body is read once with string(). If it parses and carries a message,
                // that text is used; otherwise the exception's own message is used. A null error
                // body makes requireNonNull throw inside the handler, so the observer gets an
                // error instead of a result.
                HttpResult<Object> httpResult = new Gson().fromJson(Objects.requireNonNull(httpException.response().errorBody()).string(),
                        HttpResult.class);
                if (httpResult != null && httpResult.getResponseMessage() != null) {
                    tHttpResult.setResponseMessage(httpResult.getResponseMessage());
                } else {
                    tHttpResult.setResponseMessage(httpException.getMessage());
                }
            }
            return tHttpResult;
        }).map(tHttpResult -> {
            LogUtils.d(TAG, "onMap:" + tHttpResult.toString());
            // This check runs after onErrorReturn, so the exception thrown here is not caught
            // again and reaches the observer's onError. Example: an HTTP 404 whose body carries a
            // message becomes code 404, and the observer gets a RuntimeException with that
            // message; a response with code 0 passes through.
            if (tHttpResult.getResponseCode() != 0) {
                throw new RuntimeException(tHttpResult.getResponseMessage());
            }
            return tHttpResult;
        });
    }

    public HttpService getHttpService() {
        return httpService;
    }
}
