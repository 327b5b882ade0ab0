package com.evvizo.core.net;

import com.evvizo.core.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 失败时提示用户的 JsonCallback：服务器的错误信息，或网络异常。覆写 onError 的页面调用 super.onError 保留提示。
 */
public abstract class ErrorHandlingJsonCallback<T> extends JsonCallback<T> {

    public ErrorHandlingJsonCallback(JSONObject params, boolean showLoading) {
        super(params, showLoading);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        ToastUtils.show(getErrorMsg() != null ? getErrorMsg() : "网络异常,请检查网络");
    }
}
