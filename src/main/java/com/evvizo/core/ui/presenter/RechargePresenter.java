/*
 * Handles the server calls of the recharge flow. loadFreeBuy fetches data for the purchase form,
 * and createFreeOrder creates an order and returns an OrderIdModel. validateRecharge confirms an
 * order id with an SMS code, and resendSms asks again for that order id. Each posts JSON via OkGo
 * tagged with the view, and successful results reach the caller only while the activity is not
 * finishing.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.WithdrawInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.RechargeActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenter extends BasePresenter<RechargeActivity> {
    /**
     * smsCode is sent under the key sms_code. Errors are forwarded after the shared handling
     * regardless of view state.
     */
    public void validateRecharge(String orderid, String smsCode, final ResultCallback<OrderIdModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "pay.validate");
            params.put("orderid", orderid);
            params.put("sms_code", smsCode);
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
                callback.onError(exception);
            }
        });
    }

    /**
     * money stays as the caller's string, while pay_type and buy_type are sent as JSON numbers.
     */
    public void createFreeOrder(String money, String passwd, int pay_type, int buy_type, final ResultCallback<OrderIdModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "free.create");
            params.put("money", money);
            params.put("passwd", passwd);
            params.put("pay_type", pay_type);
            params.put("buy_type", buy_type);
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
                callback.onError(exception);
            }
        });
    }

    /**
     * Sends no parameters beyond the method name, and the form data comes back typed as
     * WithdrawInfoModel.
     */
    public void loadFreeBuy(final ResultCallback<WithdrawInfoModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "free.buy");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<WithdrawInfoModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<WithdrawInfoModel> data, Call call, Response response) {
                if (data.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
                callback.onError(exception);
            }
        });
    }

    public void resendSms(String orderid, final ResultCallback<BaseModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "pay.sms.resend");
            params.put("orderid", orderid);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(params, true) {
            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                // The whole BaseModel is passed on because the payload is Void. With no onError
                // override, a failed resend is not reported to the callback.
                if (getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(data);
                }
            }
        });
    }
}
