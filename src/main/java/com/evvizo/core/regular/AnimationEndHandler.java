package com.evvizo.core.regular;

import android.os.Handler;
import android.os.Message;

/**
 * On the regular tab: 9999 (rate animation ended) shows the product's rate; any other message
 * plays the rate animation.
 */
public class AnimationEndHandler extends Handler {

    private final FragmentRegular fragment;

    public AnimationEndHandler(FragmentRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9999) {
            String rate = FragmentRegular.regularProduct.getRate();
            fragment.productRateText.setText((rate == null ? FragmentRegular.topYield : rate) + "%");
        } else {
            fragment.showBaseYield();
        }
    }
}
