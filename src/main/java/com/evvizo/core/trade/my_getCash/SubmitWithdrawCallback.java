package com.evvizo.core.trade.my_getCash;

import android.content.Intent;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Zcorder/addzcOrder: the turn-out is made, so the popup closes and its details show;
 * a refusal shows the server's message.
 */
public class SubmitWithdrawCallback extends RequestCallback {

    private final GetCashOneActivity activity;

    public SubmitWithdrawCallback(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                activity.handler.sendEmptyMessage(MainHandler.READY);
                return;
            }
            activity.popupWindow.dismiss();
            activity.reportEvent();
            Intent intent = new Intent(activity, FinishGetCashActivity.class);
            intent.putExtra("data", json.optJSONObject("data") == null ? "" : json.getJSONObject("data").optString("orderid"));
            intent.putExtra("type", "1");
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
        activity.handler.sendEmptyMessage(MainHandler.READY);
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
