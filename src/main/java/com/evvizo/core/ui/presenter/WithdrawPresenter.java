/*
 * Backs the withdraw screen. It loads the fee-free withdrawal info and creates a fee-free
 * withdrawal order. Both requests post a JSON object naming a server method through OkGo, tagged
 * with WithdrawActivity. Non-null data reaches the caller only while the activity is not
 * finishing. Errors always reach the caller's onError after the base callback's handling.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.WithdrawInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.WithdrawActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawPresenter extends BasePresenter<WithdrawActivity> {

    /**
     * 创建提现订单
     *
     * @param withdrawAmount 提现金额
     * @param tradePwd       交易密码
     * @param payType        支付类型
     * @param feeDecreaseId  购买类型(buy_type)
     * @param callback       回调
     */
    public void createFreeOrder(String withdrawAmount, String tradePwd, int payType, int feeDecreaseId,
                                final ResultCallback<OrderIdModel> callback) {
        JSONObject paramsJo = new JSONObject();
        try {
            paramsJo.put("method", "free.create");
            // The amount and password are put as given; a null value removes that key instead of
            // sending a null.
            paramsJo.put("money", withdrawAmount);
            paramsJo.put("passwd", tradePwd);
            // pay_type and buy_type are ints, so they go out as JSON numbers; feeDecreaseId is
            // what fills buy_type.
            paramsJo.put("pay_type", payType);
            paramsJo.put("buy_type", feeDecreaseId );
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(paramsJo, true) {
            @Override
            public void onSuccess(BaseModel<OrderIdModel> node, Call call, Response response) {
                // A reply without data, or one arriving after the activity closes, is dropped with
                // no callback.
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The caller's onError runs regardless of the activity's state.
                callback.onError(e);
            }
        });
    }

    /**
     * 获取无手续费提现信息
     *
     * @param callback 回调
     */
    public void getFreeWithdrawInfo(final ResultCallback<WithdrawInfoModel> callback) {
        JSONObject paramsJo = new JSONObject();
        try {
            // The info request carries only the method name, no amount or account.
            paramsJo.put("method", "free.out");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<WithdrawInfoModel>>(paramsJo, true) {
            @Override
            public void onSuccess(BaseModel<WithdrawInfoModel> node, Call call, Response response) {
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    // Same guard as the order call: only non-null data reaches the caller, and
                    // only while the activity is alive.
                    callback.onSuccess(node.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }
}
