// Stand-in for OkGo 2.x's BaseRequest: url, tag, JSON body and file params of one OkHttp call.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private final String url;
    private final String method;
    private Object tag;
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private JSONObject json;

    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /** Marks the call (OkHttp's request tag). */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A file param makes the body multipart. */
    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    /** The body becomes this JSON; with file params, its fields go as form parts beside the files. */
    public R upJson(JSONObject json) {
        this.json = json;
        return (R) this;
    }

    /** Sends the request; the callback's steps run on the main thread, conversion off it. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        Request request;
        try {
            request = build();
        } catch (JSONException | IllegalArgumentException e) {
            fail(callback, null, null, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T data = callback.convertSuccess(response);
                    OkGo.getInstance().deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, call, response);
                            callback.onAfter(data, null);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void fail(final AbsCallback<T> callback, final Call call, final Response response,
                                 final Exception e) {
        OkGo.getInstance().deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    private Request build() throws JSONException {
        return new Request.Builder().url(OkGo.target(url)).tag(tag).method(method, "GET".equals(method) ? null : body()).build();
    }

    private RequestBody body() throws JSONException {
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            JSONObject fields = json == null ? new JSONObject() : json;
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                multipart.addFormDataPart(key, fields.get(key).toString());
            }
            for (Map.Entry<String, File> file : fileParams.entrySet()) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            return multipart.build();
        }
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        }
        return new FormBody.Builder().build();
    }
}
