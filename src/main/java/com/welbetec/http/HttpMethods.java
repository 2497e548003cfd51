/*
 * Builds one Retrofit setup, with an OkHttp client, Gson conversion and the RxJava call adapter,
 * and creates the three service interfaces from it for subclasses to call. toSubscribe runs a
 * request on the IO scheduler and delivers its results on the Android main thread. HttpResultFunc
 * and HttpResultFunc2 are mapping steps for a response stream. Both pass through check, which
 * turns any status_code other than "200" into an error; they differ in whether the caller gets
 * only data or the whole result.
 */
package com.welbetec.http;

import com.welbetec.api.AuthService;
import com.welbetec.api.MineService;
import com.welbetec.api.ProductService;
import com.welbetec.app.EnvironmentConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Retrofit 的公共配置，三个接口的实现类都继承它
 */
public class HttpMethods {

    /**
     * Applies in seconds to both connecting and reading, so a request fails after waiting about 15
     * seconds on either one.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    protected AuthService authService;
    protected ProductService productService;
    protected MineService mMineService;

    /**
     * Every instance builds its own client and Retrofit, so each subclass instance has its own
     * connection pool, and the base URL is fixed when the instance is constructed.
     */
    public HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        //系统属性 welbetec.baseUrl 可把接口指向别的服务器（如本机的后台替身）
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("welbetec.baseUrl", EnvironmentConfig.BASE_URL))
                .build();
        authService = retrofit.create(AuthService.class);
        productService = retrofit.create(ProductService.class);
        mMineService = retrofit.create(MineService.class);
    }

    /**
     * 在 IO 线程请求，在主线程回调
     */
    protected <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // unsubscribeOn keeps the cancellation of a request off the main thread, and observeOn
        // lets the subscriber's callbacks touch views.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 统一处理 status_code，成功时把 data 交给订阅者，否则抛出带服务器提示的异常
     */
    public static class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            check(httpResult);
            // data is passed on unchanged and may be null even when the status is "200".
            return httpResult.data;
        }
    }

    /**
     * 用于不关心 data 的请求，成功时把整个结果交给订阅者
     */
    public static class HttpResultFunc2 implements Func1<HttpResult, HttpResult> {

        @Override
        public HttpResult call(HttpResult httpResult) {
            check(httpResult);
            return httpResult;
        }
    }

    private static void check(HttpResult httpResult) {
        // The code is compared as a string, so only exactly "200" passes; a missing (null) code
        // also fails.
        if (!"200".equals(httpResult.status_code)) {
            // The server's message becomes the exception message, and the exception reaches the
            // subscriber's onError.
            throw new RuntimeException(httpResult.message);
        }
    }
}
