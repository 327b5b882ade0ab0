package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import model.CommonProjectMode;
import model.Regular;

/**
 * Answer of Cunbeiaccount/getCunbeiDetail: fills the header, hands the detail to the project tab
 * ("dayUpProject"), and goes on with a purchase that waited for it.
 */
public class DetailResponseHandler extends RequestCallback {

    private final CommonProjectDetailActivity activity;

    public DetailResponseHandler(CommonProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.retryCount++;
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            Gson gson = new Gson();
            Regular product = gson.fromJson(data.getJSONObject("product").toString(), Regular.class);
            CommonProjectMode detail = gson.fromJson(data.toString(), CommonProjectMode.class);
            activity.regularCode = product.getCode();
            activity.regularStatus = product.getStatus();
            activity.productName = product.getName();
            activity.productType = detail.getType();
            activity.nameText.setText(product.getName());
            activity.daysText.setText(product.getDays());
            activity.atLeastText.setText(detail.getMax_amount());
            activity.updateRateText(detail);
            EventBus.getDefault().post(detail, "dayUpProject");
            if (activity.pendingPurchase) {
                activity.startPurchase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
