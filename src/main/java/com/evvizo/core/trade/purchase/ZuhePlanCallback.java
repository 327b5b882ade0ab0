package com.evvizo.core.trade.purchase;

import org.json.JSONObject;

/**
 * Answer of Index/get_zuhe: the first plan's name, fee and arrival show under the product.
 */
public class ZuhePlanCallback extends RequestCallback {

    private final FragmentProduct fragment;

    public ZuhePlanCallback(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject plan = new JSONObject(response).getJSONArray("data").getJSONObject(0);
            fragment.leftBottomText.setText(plan.optString("name"));
            fragment.middleBottomText.setText("手续费" + plan.optString("fee"));
            fragment.rightBottomText.setText(plan.optString("desc"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
