package com.evvizo.core.trade.my_getCash;

import android.app.Activity;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/insertCity: the card's city is saved and the form closes; otherwise the
 * server's message is shown.
 */
public class InsertCityCallback extends RequestCallback {

    private final CityAddActivity activity;

    public InsertCityCallback(CityAddActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            ToastUtils.show(activity, json.optString("msg"));
            if (json.getInt("status") == 1) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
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
