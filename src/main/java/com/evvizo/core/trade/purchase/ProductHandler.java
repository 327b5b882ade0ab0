package com.evvizo.core.trade.purchase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 9999 (rate animation ended) shows the product's rate; the next message shows the extra rate.
 */
public class ProductHandler extends Handler {

    private final FragmentProduct fragment;

    public ProductHandler(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9999) {
            fragment.rateText.setText(fragment.baseRate + "%");
        } else if (fragment.rateCouponText.length() > 0) {
            fragment.rateCouponText.setVisibility(View.VISIBLE);
        }
    }
}
