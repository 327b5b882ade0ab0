/*
 * Fetches regular-asset data for RegularAssetsActivity and submits a continue-invest choice. Each
 * call posts a JSON body with a method name to the API and tags the request with the activity.
 * Results go back through a caller-supplied ResultCallback, and success is forwarded only when the
 * response holds data and the activity is still open.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.model.RegularContinueInvestModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.RegularAssetsActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegularAssetsPresenter extends BasePresenter<RegularAssetsActivity> {


    /**
     * 定期资产数据
     */
    public void fetchRegularAssets(String product_id, String page, final ResultCallback<RegularAssetsModel> callback) {
        // The product id and page are sent as given; a failed put is only logged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "money.product.money");
            jsonObject.put("productid", product_id);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        PostRequest post = OkGo.post("https://api.example/").tag(getActivity());
        post.execute(new ErrorHandlingJsonCallback<BaseModel<RegularAssetsModel>>(jsonObject, true) {
            @Override
            public void onSuccess(BaseModel<RegularAssetsModel> model, Call call, okhttp3.Response response) {
                // A missing payload or a closed screen drops the result without calling the
                // callback at all.
                if (model.getData() == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                callback.onSuccess(model.getData());
            }

            // Failures reach the caller's onError before the base class handles them.
            @Override public void onError(Call call, okhttp3.Response response, Exception e) {
                callback.onError(e);
                super.onError(call, response, e);
            }
        });
    }


    /**
     * 定期续投
     */
    public void continueInvest(String money_id, String money_flag_status, final ResultCallback<RegularContinueInvestModel> callback) {
        // Sends the money id and its status flag as given; a failed put is only logged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "regular.continue.invest");
            jsonObject.put("moneyid", money_id);
            jsonObject.put("money_flag_status", money_flag_status);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        PostRequest post = OkGo.post("https://api.example/").tag(getActivity());
        post.execute(new ErrorHandlingJsonCallback<BaseModel<RegularContinueInvestModel>>(jsonObject, true) {
            // Only success is overridden here, so failures are handled solely by
            // ErrorHandlingJsonCallback and the caller's callback is never told of them.
            @Override
            public void onSuccess(BaseModel<RegularContinueInvestModel> model, Call call, okhttp3.Response response) {
                if (model.getData() == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                callback.onSuccess(model.getData());
            }
        });
    }

}
