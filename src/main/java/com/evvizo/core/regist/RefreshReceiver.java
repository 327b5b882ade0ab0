package com.evvizo.core.regist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the phone-entry screen once a login has finished ("action.refresh_entrance").
 */
public class RefreshReceiver extends BroadcastReceiver {

    private final EntranceActivity activity;

    public RefreshReceiver(EntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
