package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import model.DayUpSafeMode;

/**
 * Answer of Cunbeiaccount/assertSafety: hands the safety texts to the safety and comparison tabs
 * ("dayUpSfae").
 */
public class SafetyResponseHandler extends RequestCallback {

    private final CommonProjectDetailActivity activity;

    public SafetyResponseHandler(CommonProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                DayUpSafeMode safe = new Gson().fromJson(json.getJSONObject("data").toString(), DayUpSafeMode.class);
                EventBus.getDefault().post(safe, "dayUpSfae");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
