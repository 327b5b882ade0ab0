/*
 * Requests a product's asset list (paged, with the page sent as a string) and its one-key list
 * from the same endpoint. Both build a JSON body with a method name and pass non-null data to the
 * caller's callback, but only while the screen is alive. The two methods report errors
 * differently: getMoneyProducts passes them to the caller, while getOnekeyList has no onError
 * override.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.OtherAssetsActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他资产
 */
public class OtherAssetsPresenter extends BasePresenter<OtherAssetsActivity> {



    /**
     * 请求产品资产列表
     */
    public void getMoneyProducts(String productid, String page, final ResultCallback<RegularAssetsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // If put throws, the error is only logged and the request still goes out.
        try {
            jsonObject.put("method", "money.product.money");
            jsonObject.put("productid", productid);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://api.finance.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<RegularAssetsModel>>(jsonObject, true) {

                    @Override
                    public void onSuccess(BaseModel<RegularAssetsModel> model, Call call, Response response) {

                        // Null data or a finishing screen means the caller hears nothing back for
                        // this request.
                        if (model.getData() != null && getView() != null && !getView().isFinishing()) {
                            callback.onSuccess(model.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Here the caller is told before the base error handling runs, the reverse
                        // of MyAssetsPresenter.
                        callback.onError(e);
                        super.onError(call, response, e);
                    }

                });

    }


    /**
     * 请求一键列表
     */
    public void getOnekeyList(String productid, final ResultCallback<RegularAssetsModel> callback) {
        // Same body shape as the strongbox list request: "onekey.list" plus productid.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "onekey.list");
            jsonObject.put("productid", productid);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // With no onError override, a failure reaches only the base class's handling and the
        // callback's onError is never called.
        OkGo.post("https://api.finance.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<RegularAssetsModel>>(jsonObject, true) {
            @Override
            public void onSuccess(BaseModel<RegularAssetsModel> model, Call call, Response response) {
                // As in getMoneyProducts, success is passed on only with non-null data and a live
                // screen.
                if (model.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(model.getData());
                }
            }
        });

    }


}
