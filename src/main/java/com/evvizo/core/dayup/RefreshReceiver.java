package com.evvizo.core.dayup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "action.refresh_actdetail" reloads the product detail.
 */
public class RefreshReceiver extends BroadcastReceiver {

    private final CommonProjectDetailActivity activity;

    public RefreshReceiver(CommonProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.initData();
    }
}
