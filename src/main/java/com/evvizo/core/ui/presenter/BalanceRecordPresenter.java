/*
 * Loads one page of balance trade records for BalanceRecordFragment. The request names the
 * "order.list" server method, and the outcome is split by the server's result code. A success
 * reply is passed on as is. Any other code only shows the server's message as a toast. Request
 * failures go through the base handling and then to the caller's onError.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.TradeRecordModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.fragment.BalanceRecordFragment;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceRecordPresenter extends BasePresenter<BalanceRecordFragment> {

    /**
     * 获取 余额交易记录
     */
    public void getTradeRecords(int money_type, int order_type, int productid, int page, final ResultCallback<TradeRecordModel> callback) {
        JSONObject paramsJo = new JSONObject();
        try {
            paramsJo.put("method", "order.list");
            // money_type and order_type go out as strings (2 becomes "2"), while productid and
            // page stay JSON numbers.
            paramsJo.put("money_type", money_type + "");
            paramsJo.put("order_type", order_type + "");
            paramsJo.put("productid", productid);
            paramsJo.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<TradeRecordModel>>(paramsJo, true) {

            @Override
            public void onSuccess(BaseModel<TradeRecordModel> node, Call call, Response response) {

                // Only code 1000200 counts as success; any other code, like a failed request, goes
                // to onError, which shows the message and passes the error on.
                if (node.getCode() == BaseModel.SUCCESS) {
                    //成功
                    TradeRecordModel data = node.getData();
                    // No null or fragment-state check here: the data is passed on even when it is
                    // null or the fragment has already been removed.
                    callback.onSuccess(data);
                } else {
                    // For a non-success code the caller's callback gets neither onSuccess nor
                    // onError, so any loading state it shows is left as it was.
                    ToastUtils.show(node.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Errors reach the caller after the base callback's handling, without any fragment
                // check.
                callback.onError(e);
            }
        });
    }


}
