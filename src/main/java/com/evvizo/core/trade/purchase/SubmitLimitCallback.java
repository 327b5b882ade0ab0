package com.evvizo.core.trade.purchase;

import android.view.View;

import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of account/limitMoney on submit: an amount within the limit (the message) asks for the
 * pay password; a larger one shows the over-limit note.
 */
public class SubmitLimitCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public SubmitLimitCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        activity.submitButton.setClickable(true);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
            } else if (Double.parseDouble(activity.amount) > Double.parseDouble(json.getString("msg"))) {
                activity.outOfLimitText.setVisibility(View.VISIBLE);
            } else {
                activity.showPayPasswordPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
        activity.submitButton.setClickable(true);
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
