/*
 * Drives the balance one-click turn-in screen: it loads product info, asks the server for the best
 * matching coupon for an amount, and creates the turn-in order. Each call posts a JSON object
 * naming a server method through OkGo, tagged with the activity, and forwards only the data part
 * of a successful reply to the caller while the activity is alive. The order and coupon calls also
 * forward errors, after the base callback's own handling. getProductInfo has no error path to the
 * caller.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MatchCouponModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.ProductInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.BalanceOneKeyTurnInActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额一键转入页面的presenter
 */
public class BalanceOneKeyTurnInPresenter extends BasePresenter<BalanceOneKeyTurnInActivity> {

    /**
     * 创建订单
     *
     * @param amount     金额
     * @param pwd        交易密码
     * @param cuserid    到账账户ID
     * @param eventRefId 安全验证关联id
     * @param payType    支付类型
     */
    public void createBalanceOrder(String amount, String pwd, String cuserid, String eventRefId,
                                   String payType, String srcRefId, String productId,String flag,
                                   final ResultCallback<OrderIdModel> callback) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("method", "order.create");
            // Appending "" turns a null amount into the text "null", while a null value given
            // straight to put, such as a null pwd or cuserid, removes that key from the object
            // instead.
            jsonObj.put("money", amount + "");
            jsonObj.put("passwd", pwd);
            jsonObj.put("cuserid", cuserid);
            jsonObj.put("event_ref_id", eventRefId);
            jsonObj.put("pay_type", payType);
            jsonObj.put("src_ref_id", srcRefId);
            jsonObj.put("productid",productId);
            jsonObj.put("money_flag",flag);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // This callback is built per call, so each order request has its own onSuccess and onError
        // tied to the callback passed in here.
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(jsonObj, true) {

            @Override
            public void onSuccess(BaseModel<OrderIdModel> node, Call call, Response response) {
                // A reply without data, or one arriving after the activity is gone or finishing,
                // produces no callback at all.
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base handling runs first, then the caller is told; the caller's onError
                // fires even when the activity is already finishing, unlike onSuccess.
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }


    /**
     * 获取最优匹配券
     *
     * @param mProductId    产品id
     * @param money         金额
     * @param callback      回调
     */
    public void getBalanceBestMatchCoupon(String mProductId, String money,
                                          final ResultCallback<MatchCouponModel> callback) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("method", "user.coupon.best.match");
            jsonObj.put("productid",mProductId);
            // The action value is 1 for this query; WeekTurnOutPresenter sends 2 to the same
            // server method.
            jsonObj.put("action",1);
            // money is already a String, so appending "" changes nothing except mapping null to
            // "null".
            jsonObj.put("money",money+"");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<MatchCouponModel>>(jsonObj, true) {

            @Override
            public void onSuccess(BaseModel<MatchCouponModel> node, Call call, Response response) {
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
     * 获取产品信息
     *
     * @param callback 回调
     */
    public void getProductInfo(String productId, final ResultCallback<ProductInfoModel> callback) {
        // There is no onError override here, so a failed product lookup never reaches the caller's
        // callback.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("method", "product.info");
            jsonObj.put("productid", productId);
        } catch (JSONException e1) {
            Logger.logException(e1);
        }

        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<ProductInfoModel>>(jsonObj, true) {
            @Override
            public void onSuccess(BaseModel<ProductInfoModel> node, Call call, Response response) {
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node.getData());
                }
            }
        });
    }
}
