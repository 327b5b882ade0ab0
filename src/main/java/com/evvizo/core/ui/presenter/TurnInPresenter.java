package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MatchCouponModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.PayListModel;
import com.evvizo.core.model.ProductInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.TurnInActivity;
import com.evvizo.core.util.Logger;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转入页面的presenter
 */
public class TurnInPresenter extends BasePresenter<TurnInActivity> {

    private static final String URL = "https://app-api.example/";

    private JSONObject params(String method, Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", method);
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return json;
    }

    private PostRequest post() {
        return OkGo.post(URL).tag(getView());
    }

    private boolean viewAlive() {
        return getView() != null && !getView().isFinishing();
    }

    /** 标的信息 */
    public void loadProductInfo(String productId, ResultCallback<ProductInfoModel> callback) {
        postForData(params("product.info", "productid", productId), ProductInfoModel.class, callback);
    }

    /** 最优匹配券 */
    public void matchCoupon(String productId, float money, ResultCallback<MatchCouponModel> callback) {
        postForData(params("user.coupon.best.match", "productid", productId, "action", 1, "money", money + ""),
                MatchCouponModel.class, callback);
    }

    /** 支付方式列表 */
    public void loadPayList(String productId, String money, String couponId, ResultCallback<PayListModel> callback) {
        postForData(params("pay.list", "productid", productId, "money", money, "cuserid", couponId),
                PayListModel.class, callback);
    }

    /** 创建订单 */
    public void submitOrder(float money, String passwd, String couponId, String eventRefId, String payType,
                            String payProductId, String productId, ResultCallback<OrderIdModel> callback) {
        postForData(params("order.create", "money", money + "", "passwd", passwd, "cuserid", couponId,
                "event_ref_id", eventRefId, "pay_type", payType, "src_ref_id", payProductId, "productid", productId),
                OrderIdModel.class, callback);
    }

    /** 支付短信验证 */
    public void confirmPayMessage(String orderId, String smsCode, ResultCallback<OrderIdModel> callback) {
        postForData(params("pay.validate", "orderid", orderId, "sms_code", smsCode), OrderIdModel.class, callback);
    }

    /** 提交 json，返回的 data 非空且页面还在时交给 callback；失败时提示后交给 callback.onError */
    private <T> void postForData(JSONObject json, final Class<T> dataClass, final ResultCallback<T> callback) {
        post().execute(new ErrorHandlingJsonCallback<BaseModel<T>>(json, true) {
            @Override
            protected Type getResponseType() {
                return TypeToken.getParameterized(BaseModel.class, dataClass).getType();
            }

            @Override
            public void onSuccess(BaseModel<T> node, Call call, Response response) {
                if (node.getData() != null && viewAlive()) {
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

    /** 重发支付短信 */
    public void sendPayMessage(String orderId, final ResultCallback<BaseModel> callback) {
        post().execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(params("pay.sms.resend", "orderid", orderId), true) {
            @Override
            public void onSuccess(BaseModel<Void> node, Call call, Response response) {
                if (viewAlive()) {
                    callback.onSuccess(node);
                }
            }
        });
    }
}
