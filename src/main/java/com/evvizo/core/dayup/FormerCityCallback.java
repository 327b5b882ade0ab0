package com.evvizo.core.dayup;

import android.content.Intent;

import com.evvizo.core.trade.my_getCash.CityAddActivity;
import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/formerInsertCity: with the card's city on file (a non-empty city) the pay-password
 * popup opens; without it the city form opens.
 */
public class FormerCityCallback extends RequestCallback {

    private final MyDayUpActivity activity;

    public FormerCityCallback(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            if (!new JSONObject(response).getJSONObject("data").optString("city").isEmpty()) {
                activity.onPasswordRequired();
            } else {
                activity.startActivity(new Intent(activity, CityAddActivity.class));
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
