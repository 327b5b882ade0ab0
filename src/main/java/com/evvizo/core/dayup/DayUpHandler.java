package com.evvizo.core.dayup;

import android.os.Handler;
import android.os.Message;

/**
 * On the current-product tab: shows the rate once its delay has passed. On "my current
 * product": reloads the holding after a turn-out or turn-in.
 */
public class DayUpHandler extends Handler {

    private FragmentDayUp fragment;
    private MyDayUpActivity activity;

    public DayUpHandler(FragmentDayUp fragment) {
        this.fragment = fragment;
    }

    public DayUpHandler(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment != null) {
            fragment.showDefaultRate();
        } else {
            activity.initData();
        }
    }
}
