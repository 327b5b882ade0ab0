package com.evvizo.core.news;

import android.app.Activity;
import android.content.Intent;

import com.evvizo.core.trade.my_getCash.CityAddActivity;
import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/formerInsertCity from an activity page: with the card's city on file the home
 * opens to invest; without it the city form opens first.
 */
public class InsertCityCallback extends RequestCallback {

    private final Activity activity;

    public InsertCityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            boolean hasCity = !new JSONObject(response).getJSONObject("data").optString("city").isEmpty();
            activity.startActivity(new Intent(activity, hasCity ? MainActivity.class : CityAddActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
