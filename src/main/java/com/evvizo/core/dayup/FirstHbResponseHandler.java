package com.evvizo.core.dayup;

import android.view.View;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Cunbeiaccount/firstHb: a first-purchase bonus (code 200) shows its text under the
 * rate; otherwise that text is hidden.
 */
public class FirstHbResponseHandler extends RequestCallback {

    private final FragmentDayUp fragment;

    public FirstHbResponseHandler(FragmentDayUp fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean bonus = json.optInt("code") == 200;
            fragment.improve_earnings_btn.setVisibility(bonus ? View.VISIBLE : View.GONE);
            fragment.improve_earnings_btn.setText(json.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.improve_earnings_btn.setVisibility(View.GONE);
    }
}
