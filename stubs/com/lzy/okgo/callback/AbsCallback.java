// Stand-in for OkGo 2.x's AbsCallback: the steps of one request, all but convertSuccess on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request is sent, on the caller's thread: may set the body. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a successful response into the result, off the main thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** A failed call, a non-2xx answer or a failed conversion; response is null when none came. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** After onSuccess or onError. */
    public void onAfter(T t, Exception e) {
    }

    /** Download progress: bytes so far, total bytes (-1 unknown), fraction 0..1, bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
