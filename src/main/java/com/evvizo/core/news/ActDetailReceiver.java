package com.evvizo.core.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "action.refresh_actdetail" (a login) reloads the activity page with the user's phone.
 */
public class ActDetailReceiver extends BroadcastReceiver {

    private final ActDetailActivity activity;

    public ActDetailReceiver(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadUrl();
    }
}
