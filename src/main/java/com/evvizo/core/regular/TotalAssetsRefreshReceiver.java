package com.evvizo.core.regular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "action.refresh_actdetail" reloads "my assets".
 */
public class TotalAssetsRefreshReceiver extends BroadcastReceiver {

    private final TotalAssetsListActivity activity;

    public TotalAssetsRefreshReceiver(TotalAssetsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            activity.loadMyAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
