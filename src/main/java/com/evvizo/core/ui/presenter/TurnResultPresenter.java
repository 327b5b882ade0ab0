/*
 * Fetches one order's details for the turn result screen by posting an "order.info" request with
 * the order id. The data is passed to the caller only when it is non-null and TurnResultActivity
 * is not finishing. No onError override exists, so a failed request never reaches the caller's
 * callback.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderDetailInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.TurnResultActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TurnResultPresenter extends BasePresenter<TurnResultActivity> {

    /**
     * 获取订单详情
     *
     * @param mOrderId 订单id
     * @param callback 回调
     */
    public void getOrderDetail(String mOrderId, final ResultCallback<OrderDetailInfoModel> callback) {
        JSONObject paramsJo = new JSONObject();
        try {
            paramsJo.put("method", "order.info");
            // A null mOrderId makes put drop the key, so the request then carries only the method
            // name.
            paramsJo.put("orderid", mOrderId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Tagging with the activity lets its pending requests be cancelled by that tag.
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<OrderDetailInfoModel>>(paramsJo, true) {
            @Override
            public void onSuccess(BaseModel<OrderDetailInfoModel> node, Call call, Response response) {
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node.getData());
                }
            }
        });
    }

}
