package com.evvizo.core.trade.getCash;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the assets tab makes the rate explanation openable again; the touch goes on to the
 * scroll view.
 */
public class AssetsTouchListener implements View.OnTouchListener {

    private final FragmentAssets fragment;

    public AssetsTouchListener(FragmentAssets fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.rateClickable = true;
        }
        return false;
    }
}
