package com.evvizo.core.dayup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "action.refresh_actdetail" (a login or a trade elsewhere) reloads the tab's product or the
 * holding shown.
 */
public class DayUpRefreshReceiver extends BroadcastReceiver {

    private FragmentDayUp fragment;
    private MyDayUpActivity activity;

    public DayUpRefreshReceiver(FragmentDayUp fragment) {
        this.fragment = fragment;
    }

    public DayUpRefreshReceiver(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment != null) {
            fragment.loadData();
        } else {
            activity.initData();
        }
    }
}
