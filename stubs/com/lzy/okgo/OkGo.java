// Stand-in for OkGo 2.x (com.lzy.okgo): builds requests that OkHttp 3 sends for real.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs the callback's step on the Android main thread. */
    public void deliver(Runnable runnable) {
        delivery.post(runnable);
    }

    /**
     * The one place that points requests at another server: when the system property
     * {@code api.server} is set (e.g. http://127.0.0.1:8123), the scheme, host and port of
     * every request URL are taken from it and its path and query are kept; unset, the URL
     * stays as the code gives it.
     */
    public static HttpUrl target(String url) {
        HttpUrl given = HttpUrl.get(url);
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return given;
        }
        HttpUrl to = HttpUrl.get(server);
        return given.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}
