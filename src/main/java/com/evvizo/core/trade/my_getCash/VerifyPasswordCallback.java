package com.evvizo.core.trade.my_getCash;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/verify_busspwd for a turn-out: a right password goes on to the withdrawal plan;
 * a wrong one is cleared for another try.
 */
public class VerifyPasswordCallback extends RequestCallback {

    private final GetCashOneActivity activity;
    private final String password;

    public VerifyPasswordCallback(GetCashOneActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.loadCombination(activity.amount);
                return;
            }
            ToastUtils.show(activity, json.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(MainHandler.READY);
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
        activity.handler.sendEmptyMessage(MainHandler.READY);
    }
}
