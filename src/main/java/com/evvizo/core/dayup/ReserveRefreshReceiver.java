package com.evvizo.core.dayup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "action.refresh_actdetail" reloads the fixed-product tab's product and its messages.
 */
public class ReserveRefreshReceiver extends BroadcastReceiver {

    private final FragmentReserve fragment;

    public ReserveRefreshReceiver(FragmentReserve fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshProduct();
        try {
            fragment.loadMessageCenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
