package com.evvizo.core.gift;

import android.content.Intent;

import com.evvizo.core.trade.my_getCash.GetCashOneActivity;
import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/formerInsertCity: opens the withdrawal, telling it whether the card's city is on
 * file (a non-empty city).
 */
public class InsertCityCallback extends RequestCallback {

    private final FragmentGiftUnused fragment;

    public InsertCityCallback(FragmentGiftUnused fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            Intent intent = new Intent(fragment.getActivity(), GetCashOneActivity.class);
            intent.putExtra("has_city", !new JSONObject(response).getJSONObject("data").optString("city").isEmpty());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(fragment.getActivity(), "网络异常，请稍后再试");
    }
}
