package com.evvizo.core.regular;

import android.view.View;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Cunbeiaccount/firstHb on the regular tab: a bonus (code 200) shows its text;
 * otherwise that text is hidden.
 */
public class FirstHbCallback extends RequestCallback {

    private final FragmentRegular fragment;

    public FirstHbCallback(FragmentRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean bonus = json.optInt("code") == 200;
            fragment.improveEarningsText.setVisibility(bonus ? View.VISIBLE : View.GONE);
            fragment.improveEarningsText.setText(json.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.improveEarningsText.setVisibility(View.GONE);
    }
}
