package com.evvizo.core.net;

import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.dialog.LoadingDialog;
import com.evvizo.core.util.Logger;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版接口的回调：请求前把 params 作为 JSON 提交，返回的 JSON 用 Gson 解析成 T（BaseModel&lt;…&gt;）。
 * code 不是 1000200 时按失败处理，onError 收到的异常的 message 是 code，服务器的 msg 由 getErrorMsg() 取得。
 * showLoading 为 true 时请求期间显示加载框。
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final JSONObject params;
    private final boolean showLoading;
    private String errorMsg;

    public JsonCallback(JSONObject params, boolean showLoading) {
        this.params = params;
        this.showLoading = showLoading;
    }

    @Override
    public void onBefore(BaseRequest request) {
        // 会话 token 随每个请求提交（多数调用不自己放 token）
        try {
            if (!params.has("token")) {
                params.put("token", PrefsStore.getString("token", ""));
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        request.upJson(params);
        if (showLoading) {
            LoadingDialog.getInstance(JinrApp.getContext()).show();
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        T data = new Gson().fromJson(response.body().charStream(), getResponseType());
        if (data instanceof BaseModel && !((BaseModel) data).isSuccess()) {
            errorMsg = ((BaseModel) data).getMsg();
            throw new Exception(String.valueOf(((BaseModel) data).getCode()));
        }
        return data;
    }

    /**
     * 解析返回 JSON 的类型：默认取子类声明的 T
     */
    protected Type getResponseType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onAfter(T data, Exception e) {
        if (showLoading) {
            LoadingDialog.getInstance(JinrApp.getContext()).dismiss();
        }
    }

    /**
     * 服务器返回的错误信息；网络或解析失败时为 null
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
