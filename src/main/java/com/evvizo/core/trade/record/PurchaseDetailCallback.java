package com.evvizo.core.trade.record;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import model.RecordDetail;

/**
 * Answer of Cunbeiaccount/order_detailsnew for a purchase: its time, state and the time of its
 * last change.
 */
public class PurchaseDetailCallback extends RequestCallback {

    private final RecordPurchase activity;

    public PurchaseDetailCallback(RecordPurchase activity) {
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
            RecordDetail detail = new Gson().fromJson(json.getJSONObject("data").toString(), RecordDetail.class);
            activity.jyTimeText.setText(detail.getTrade_time());
            activity.dateStartText.setText(detail.getTrade_time());
            activity.arriveText.setText(detail.getOrder_status());
            activity.dateArriveText.setText(detail.getU_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
