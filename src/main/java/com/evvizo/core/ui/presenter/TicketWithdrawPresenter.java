/*
 * Sends two requests keyed by a user coupon id. money.regular.list fetches the holdings for that
 * coupon, and money.early.termination ends one holding, given its moneyid. Both parse the reply as
 * MoneyRegularListModel. Each calls the caller's callback only while the activity exists and is
 * not finishing, so a reply after the screen closes is dropped without a call.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MoneyRegularListModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.TicketWithdrawActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketWithdrawPresenter extends BasePresenter<TicketWithdrawActivity> {

    /**
     *获取拆出列表
     */
    public void loadMoneyRegularList(String userCouponId, final ResultCallback<MoneyRegularListModel> callback) {
        JSONObject dataArgs = new JSONObject();
        try {
            dataArgs.put("method", "money.regular.list");
            dataArgs.put("user_coupon_id", userCouponId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://mobile.example/").tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<MoneyRegularListModel>>(dataArgs, true) {
                    @Override
                    public void onSuccess(final BaseModel<MoneyRegularListModel> loadModel, Call call, Response response) {
                        // A reply with null data is dropped too, so this method never hands null
                        // to its callback.
                        if (loadModel.getData() != null) {
                            if (TicketWithdrawPresenter.this.getView() != null && !TicketWithdrawPresenter.this.getView().isFinishing()) {
                                callback.onSuccess(loadModel.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 提前终止定期
     */

    public void terminateEarly(String userCouponId, String moneyId, final ResultCallback<MoneyRegularListModel> callback) {
        JSONObject dataArgs = new JSONObject();
        try {
            dataArgs.put("method", "money.early.termination");
            dataArgs.put("user_coupon_id", userCouponId);
            // The coupon id and the moneyid together select which holding is ended.
            dataArgs.put("moneyid", moneyId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://mobile.example/").tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<MoneyRegularListModel>>(dataArgs, true) {
                    @Override
                    public void onSuccess(final BaseModel<MoneyRegularListModel> loadModel, Call call, Response response) {
                        // Unlike the list call, null data is passed on to the callback.
                        if (TicketWithdrawPresenter.this.getView() != null && !TicketWithdrawPresenter.this.getView().isFinishing()) {
                            callback.onSuccess(loadModel.getData());
                        }
                    }
                });
    }

}
