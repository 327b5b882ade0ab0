/*
 * Uploads a signature image file as a multipart field named image and reports the parsed result.
 * The raw response text is parsed with Gson into BaseModel<UploadSignModel>. Only code 200 hands
 * the data to the caller's callback; other codes show the server message as a toast, and a null
 * model or a parse exception is only logged.
 */
package com.evvizo.core.ui.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UploadSignModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.SignatureActivity;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class SignaturePresenter extends BasePresenter<SignatureActivity> {

    /**
     * 提交签名
     */
    public void uploadSignature(File filePath, final ResultCallback<UploadSignModel> callback) {
        // 提交信息
        com.lzy.okgo.request.PostRequest request = OkGo.post("https://loan-api.example/Upload/uploadLoanInfo").tag(getView());

        // 提交文件
        request.params("image", filePath);

        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.e("===", "========> onSuccess  model = " + s);
                try {

                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic type at runtime, so Gson builds
                    // UploadSignModel for the data field instead of a plain map.
                    BaseModel<UploadSignModel> model = gson.fromJson(s, new TypeToken<BaseModel<UploadSignModel>>() {
                    }.getType());

                    if (model != null) {
                        // Example: code 200 calls callback.onSuccess with the data, while code 500
                        // only shows getMsg() as a toast and the callback is not called.
                        if (model.getCode() == 200) {
                            callback.onSuccess(model.getData());
                        } else {
                            ToastUtils.show(model.getMsg());
                        }
                    }
                } catch (Exception ex) {
                    Logger.logError("TAG", "SignaturePresenter  submitSign ", ex);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.e("===", "========> onError");
            }
        });
    }
}
