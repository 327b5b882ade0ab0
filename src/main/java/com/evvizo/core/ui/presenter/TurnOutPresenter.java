/*
 * Backs the turn-out screen. It fetches a product's turn-out info and then creates the turn-out
 * order. Both requests post a JSON object naming a server method through OkGo, tagged with
 * TurnOutActivity. Only non-null data is passed to the caller, and only while the activity is not
 * finishing. Failures always reach the caller's onError after the base handling.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.ProductTurnOutInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.TurnOutActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TurnOutPresenter extends BasePresenter<TurnOutActivity> {

    /**
     * 创建转出订单
     *
     * @param money      转出金额
     * @param passwd     交易密码
     * @param cuserid    转出账户id
     * @param eventRefId 安全验证关联id
     * @param mProductId 产品id
     * @param callback   回调
     */
    public void createTurnOutOrder(String money, String passwd, String cuserid, String eventRefId,
                                   String mProductId, final ResultCallback<OrderIdModel> callback) {
        JSONObject paramsJo = new JSONObject();
        try {
            paramsJo.put("method", "order.out.create");
            // money is put as given, unlike the week variant, which appends ""; a null money
            // therefore removes the key rather than sending "null".
            paramsJo.put("money", money);
            paramsJo.put("passwd", passwd);
            paramsJo.put("cuserid", cuserid);
            paramsJo.put("event_ref_id", eventRefId);
            // productid is a String here, so it is sent as a JSON string ("12");
            // WeekTurnOutPresenter sends the same server method an int, which becomes the JSON
            // number 12.
            paramsJo.put("productid", mProductId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(paramsJo, true) {
            @Override
            public void onSuccess(BaseModel<OrderIdModel> node, Call call, Response response) {
                // A missing payload or a finishing activity drops the reply silently; the caller
                // then hears nothing for this request.
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Unlike onSuccess, this path does not check the view, so the caller must cope
                // with errors arriving after the activity is closing.
                callback.onError(e);
            }
        });
    }

    /**
     * 获取产品转出信息
     *
     * @param mProductId 产品id
     * @param callback   回调
     */
    public void getProductTurnOutInfo(String mProductId, final ResultCallback<ProductTurnOutInfoModel> callback) {
        JSONObject paramsJo = new JSONObject();
        try {
            // Only the product id accompanies the method name; the week screen sends the same
            // method with an int id.
            paramsJo.put("method", "product.out");
            paramsJo.put("productid",mProductId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<ProductTurnOutInfoModel>>(paramsJo, true) {
            @Override
            public void onSuccess(BaseModel<ProductTurnOutInfoModel> node, Call call, Response response) {
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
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
