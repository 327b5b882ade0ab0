/*
 * Backs the week-lock turn-out screen. It fetches turn-out info for a product, asks for the best
 * matching coupon for an amount, and creates the turn-out order. Each call posts a JSON object
 * naming a server method through OkGo, tagged with WeekTurnOutActivity. Non-null data is forwarded
 * only while the activity is not finishing. Every error is forwarded to the caller after the base
 * callback's handling.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MatchCouponModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.ProductTurnOutInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.WeekTurnOutActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekTurnOutPresenter extends BasePresenter<WeekTurnOutActivity> {

    /**
     * 获取周周锁最优匹配券
     */
    public void getBestMatchCoupon(String productId,float money, final ResultCallback<MatchCouponModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "user.coupon.best.match");
            jsonObject.put("productid",productId);
            // This query sends action 2 to the coupon method; BalanceOneKeyTurnInPresenter sends
            // 1.
            jsonObject.put("action",2);
            // The float goes through Float.toString: 100.5f becomes "100.5", 100f becomes "100.0",
            // and values of 10^7 or more switch to exponent form, e.g. 12345678f becomes
            // "1.2345678E7".
            jsonObject.put("money",money+"");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<MatchCouponModel>>(jsonObject,true) {
            @Override
            public void onSuccess(BaseModel<MatchCouponModel> node, Call call, Response response) {
                // The braceless if covers only the callback call below it.
                if (node.getData() != null && getView() != null && !getView().isFinishing())
                callback.onSuccess(node.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Errors reach the caller even if the activity is finishing, unlike successes.
                callback.onError(e);
            }
        });
    }

    /**
     * 创建周周锁转出订单
     *
     * @param money       转出金额
     * @param passwd      交易密码
     * @param cuserid   转出账户id
     * @param eventRefId  安全验证关联id
     * @param productId   产品id
     * @param callback 回调
     */
    public void createWeekTurnOutOrder(String money, String passwd, String cuserid, String eventRefId,
                                       int productId, final ResultCallback<OrderIdModel> callback) {
        JSONObject paramsJo = new JSONObject();
        try {
            paramsJo.put("method", "order.out.create");
            // money is already a String, so appending "" only turns a null money into "null"
            // rather than removing the key.
            paramsJo.put("money",money+"");
            paramsJo.put("passwd",passwd);
            paramsJo.put("cuserid",cuserid);
            paramsJo.put("event_ref_id",eventRefId);
            // productId is an int here, so it goes out as a JSON number (12), while
            // TurnOutPresenter sends this method a string id ("12").
            paramsJo.put("productid",productId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(paramsJo, true) {
            @Override
            public void onSuccess(BaseModel<OrderIdModel> node, Call call, Response response) {
                // A null payload or a finishing activity means the caller gets no callback for
                // this order request.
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



    /**
     * 获取周周锁转出信息
     *
     * @param mProductId 产品id
     * @param callback 回调
     */
    public void getWeekProductTurnOutInfo(int mProductId, final ResultCallback<ProductTurnOutInfoModel> callback) {
        JSONObject paramsJo = new JSONObject();
        try {
            paramsJo.put("method", "product.out");
            // The int id is sent as a JSON number, unlike the String id used by TurnOutPresenter
            // for the same method.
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
