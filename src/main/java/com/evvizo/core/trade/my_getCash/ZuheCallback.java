package com.evvizo.core.trade.my_getCash;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Index/get_zuhe: the first withdrawal plan carries the turn-out, with the password
 * just verified.
 */
public class ZuheCallback extends RequestCallback {

    private final GetCashOneActivity activity;
    private final String amount;

    public ZuheCallback(GetCashOneActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String zuheId = json.getJSONArray("data").getJSONObject(0).getString("zuhe_id");
            activity.submitWithdraw(zuheId, activity.payPasswordEdit.getText().toString(), amount);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(MainHandler.READY);
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
        activity.handler.sendEmptyMessage(MainHandler.READY);
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
