package com.evvizo.core.trade.getCash;

import android.content.Intent;

import com.evvizo.core.MyWebViewActivity;
import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of index/shouyulv_url: opens the page that explains the seven-day yield rate.
 */
public class RateCallback extends RequestCallback {

    private final FragmentAssets fragment;

    public RateCallback(FragmentAssets fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        fragment.rateClickable = true;
        try {
            JSONObject json = new JSONObject(response);
            Intent intent = new Intent(fragment.getActivity(), MyWebViewActivity.class);
            intent.putExtra("title", "七日年化收益率");
            intent.putExtra("url", json.getJSONObject("data").getString("url"));
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.rateClickable = true;
    }
}
