package com.evvizo.core.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "action.refresh_actdetail" (a login) reloads the advert page with the user's phone.
 */
public class AdvRefreshReceiver extends BroadcastReceiver {

    private final AdvDetailActivity activity;

    public AdvRefreshReceiver(AdvDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadUrl();
    }
}
