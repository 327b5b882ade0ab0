package com.evvizo.core.regular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "action.refresh_actdetail" reloads the regular tab's product and its messages.
 */
public class RefreshReceiver extends BroadcastReceiver {

    private final FragmentRegular fragment;

    public RefreshReceiver(FragmentRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadData();
        try {
            fragment.requestMessageCenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
