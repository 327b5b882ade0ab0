package com.evvizo.core.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Posts the old requests (one form field, "cipher") to "Controller/action" paths of the API.
 * The system property api.server replaces scheme and host, keeping the path.
 */
public class HttpUtils {

    private static final String HOST = "http://api.example";
    private static final String BASE_PATH = "/Appm/";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String path, RequestParams params, ResponseHandlerInterface handler) {
        client.post(System.getProperty("api.server", HOST) + BASE_PATH + path, params, handler);
    }

    public static void request(String path, RequestParams params, ResponseHandlerInterface handler) {
        post(path, params, handler);
    }
}
