/*
 * Serves the product transfer screen with two calls. loadTransferMoney fetches transfer amount
 * data for a money id, and createTransfer submits a transfer with an amount and password and
 * returns an OrderIdModel. Both post JSON through OkGo tagged with the view and pass the payload
 * on only when it is non-null and the activity is not finishing.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.TransferMoneyModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.ProductTransferActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductTransferPresenter extends BasePresenter<ProductTransferActivity> {
    public void createTransfer(float money, String passwd, String moneyid, final ResultCallback<OrderIdModel> callback){
        JSONObject params = new JSONObject();
        try {
            params.put("method", "transfer.pending");
            // The float is converted by string concatenation, so 100.5f is sent as "100.5" and
            // 100f as "100.0".
            params.put("money", money + "");
            params.put("passwd", passwd);
            params.put("moneyid", moneyid);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<OrderIdModel> data, Call call, Response response) {
                if (data.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(data.getData());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
                // Errors are forwarded after the shared handling even when the view is gone,
                // unlike successes.
                callback.onError(exception);
            }
        });
    }

    public void loadTransferMoney(String moneyid, final ResultCallback<TransferMoneyModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "transfer.money");
            params.put("moneyid", moneyid);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // There is no onError override here, so failures stay with ErrorHandlingJsonCallback and
        // the caller's callback does not hear of them.
        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<TransferMoneyModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<TransferMoneyModel> data, Call call, Response response) {
                if (data.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(data.getData());
                }
            }
        });
    }
}
