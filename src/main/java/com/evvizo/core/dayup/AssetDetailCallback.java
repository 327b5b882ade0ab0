package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Cunbeiaccount/myAssertWeb: shows the holding's page and lets the user turn out.
 */
public class AssetDetailCallback extends RequestCallback {

    private final MyDayUpActivity activity;

    public AssetDetailCallback(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            activity.turnOutLayout.setEnabled(true);
            activity.loadWebUrl(data.optString("url"));
            activity.loadBankCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
