package com.evvizo.core.trade.purchase;

import android.view.View;

import org.json.JSONObject;

/**
 * Answer of account/now_plusyield: the extra rate the user gets now, by the product's rate.
 */
public class PlusYieldCallback extends RequestCallback {

    private final FragmentProduct fragment;

    public PlusYieldCallback(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                fragment.rateCouponText.setText("+" + json.getJSONObject("data").getString("rate") + "%");
                fragment.rateCouponText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
