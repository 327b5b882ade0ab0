/*
 * Fetches one page of order records for TradeRecordActivity, filtered by asset type, order type
 * and product. A reply carrying BaseModel.SUCCESS passes its data to the caller's onSuccess. Any
 * other code only passes the server message to ToastUtils.show. A failed request runs the base
 * error handling and then reaches the caller's onError.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.TradeRecordModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.TradeRecordActivity;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeRecordPresenter extends BasePresenter<TradeRecordActivity> {

    public void loadTradeRecords(int assetType, int orderType, final int productId, int page, final ResultCallback<TradeRecordModel> callback) {
        JSONObject dataArgs = new JSONObject();
        try {
            dataArgs.put("method", "order.list");
            // The two type codes go as strings, e.g. 2 becomes "2", while productid and page go as
            // numbers.
            dataArgs.put("money_type", assetType+"");
            dataArgs.put("order_type", orderType+"");
            dataArgs.put("productid", productId);
            dataArgs.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://mobile.example/").tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<TradeRecordModel>>(dataArgs, true) {
                    @Override
                    public void onSuccess(BaseModel<TradeRecordModel> model, Call call, Response response) {
                        // Only code 1000200 counts as success; any other code, like a failed
                        // request, goes to onError, which passes it on to the caller.
                        if (model.getCode() == BaseModel.SUCCESS) {
                            final TradeRecordModel data = model.getData();
                            callback.onSuccess(data);
                        } else {
                            // In this case the callback gets neither onSuccess nor onError, so
                            // nothing reaches the caller.
                            ToastUtils.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base handler runs first, then the exception is forwarded unchanged.
                        super.onError(call, response, e);
                        callback.onError(e);
                    }
                });
    }
}
