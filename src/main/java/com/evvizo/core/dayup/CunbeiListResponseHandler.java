package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

import model.Regular;

/**
 * Answer of Cunbeiaccount/getCunbeiList for the current-product tab: the first current product
 * (no term) becomes the tab's product, its texts are filled, and its first-purchase bonus is
 * asked for.
 */
public class CunbeiListResponseHandler extends RequestCallback {

    private final FragmentDayUp fragment;

    public CunbeiListResponseHandler(FragmentDayUp fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        fragment.scrollView.onRefreshComplete();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                fragment.showDefaultRate();
                return;
            }
            Regular product = Regular.firstOf(json.getJSONArray("data"), false);
            FragmentDayUp.regularProduct = product;
            fragment.topText.setText(product.getName());
            fragment.td_left_top.setText(product.getRate() + "%");
            fragment.td_middle_top.setText(product.getDays());
            fragment.animateRate(300);
            fragment.requestFirstHb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.scrollView.onRefreshComplete();
        fragment.showDefaultRate();
    }
}
