package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

import model.Regular;

/**
 * Answer of Cunbeiaccount/getCunbeiList for the fixed-product tab: the first fixed-term product
 * becomes the tab's product, its texts are filled, and its first-purchase bonus is asked for.
 */
public class CunbeiListCallback extends RequestCallback {

    private final FragmentReserve fragment;

    public CunbeiListCallback(FragmentReserve fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        fragment.scrollView.onRefreshComplete();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                return;
            }
            Regular product = Regular.firstOf(json.getJSONArray("data"), true);
            FragmentReserve.regularProduct = product;
            fragment.topText.setText(product.getName());
            fragment.textLeftTop.setText(product.getRate() + "%");
            fragment.textMiddleTop.setText(product.getDays());
            fragment.initialized = true;
            fragment.loadFirstHb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.scrollView.onRefreshComplete();
    }
}
