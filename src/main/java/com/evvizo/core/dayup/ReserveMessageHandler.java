package com.evvizo.core.dayup;

import android.os.Handler;
import android.os.Message;

import java.util.Locale;

/**
 * Message 9999 (rate animation ended) shows the product's rate; the other messages carry the
 * counted earnings.
 */
public class ReserveMessageHandler extends Handler {

    private final FragmentReserve fragment;

    public ReserveMessageHandler(FragmentReserve fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9999) {
            String rate = FragmentReserve.regularProduct.getRate();
            fragment.productRateText.setText((rate == null ? FragmentReserve.defaultRate : rate) + "%");
        } else {
            fragment.earningsText.setText(String.format(Locale.US, "%.2f", (Double) msg.obj));
        }
    }
}
