package com.evvizo.core.regular;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import model.CommonProjectMode;
import model.Regular;

/**
 * Answer of Cunbeiaccount/getCunbeiDetail on the product info screen: fills rate, term, dates,
 * limits and keeps the product for the calculator and the purchase.
 */
public class CunbeiDetailHandler extends RequestCallback {

    private final RegularInfoActivity activity;

    public CunbeiDetailHandler(RegularInfoActivity activity) {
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
            Gson gson = new Gson();
            Regular regular = gson.fromJson(data.getJSONObject("product").toString(), Regular.class);
            CommonProjectMode detail = gson.fromJson(data.toString(), CommonProjectMode.class);
            activity.regular = regular;
            activity.productName = regular.getName();
            activity.productCode = regular.getCode();
            activity.assetCode = regular.getAssetid();
            activity.productType = detail.getType();
            activity.titleText.setText(regular.getName());
            activity.rateText.setText(regular.getRate() + "%");
            activity.investPeriodText.setText(regular.getDays() + "天");
            activity.horizonText.setText(detail.getStart_time() + " - " + detail.getEnd_time());
            activity.guaranteeText.setText(detail.getReturn_type());
            activity.startingPointText.setText(detail.getProcess_money() + "元起投");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
