package com.evvizo.core.regular;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Cunbeiaccount/userProspectiveYieldAmout: shows the expected yield.
 */
public class YieldResponseHandler extends RequestCallback {

    private final CalculateActivity activity;

    public YieldResponseHandler(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.rateLabel.setText(json.getJSONObject("data").getString("amount") + "元");
            } else {
                ToastUtils.show(activity, json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
