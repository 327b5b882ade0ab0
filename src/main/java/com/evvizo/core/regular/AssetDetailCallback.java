package com.evvizo.core.regular;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import model.RegularAccount;

/**
 * Answer of Cunbeiaccount/userAssertDetail: fills the holding's figures and tells the handler
 * whether it is still held (turn-out possible) or redeemed.
 */
public class AssetDetailCallback extends RequestCallback {

    private final MyRegularActivity activity;

    public AssetDetailCallback(MyRegularActivity activity) {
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
            RegularAccount holding = new Gson().fromJson(json.getJSONObject("data").toString(), RegularAccount.class);
            activity.productCode = String.valueOf(holding.getCode());
            activity.codeText.setText(holding.getName());
            activity.investMoneyText.setText(holding.getMoney());
            activity.incomeMoneyText.setText(holding.getTotalyieldamt());
            activity.turnOutMoneyText.setText(holding.getYieldamt());
            boolean held = Double.parseDouble(holding.getMoney()) > 0;
            activity.handler.sendEmptyMessage(held ? MyRegularActivity.STATUS_HOLDING : MyRegularActivity.STATUS_REDEEMED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
