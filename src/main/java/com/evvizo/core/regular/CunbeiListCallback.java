package com.evvizo.core.regular;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

import model.Regular;

/**
 * Answer of Cunbeiaccount/getCunbeiList for the regular tab: the first fixed-term product becomes
 * the tab's product, its texts are filled, the rate shows after a moment, and its first-purchase
 * bonus is asked for.
 */
public class CunbeiListCallback extends RequestCallback {

    private final FragmentRegular fragment;

    public CunbeiListCallback(FragmentRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        fragment.refreshScroll.onRefreshComplete();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                return;
            }
            Regular product = Regular.firstOf(json.getJSONArray("data"), true);
            FragmentRegular.regularProduct = product;
            fragment.topText.setText(product.getName());
            fragment.leftTopText.setText(product.getRate() + "%");
            fragment.middleTopText.setText(product.getDays());
            fragment.loaded = true;
            fragment.delayRefresh(300);
            fragment.requestFirstHb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.refreshScroll.onRefreshComplete();
    }
}
