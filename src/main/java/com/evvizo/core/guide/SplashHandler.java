package com.evvizo.core.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvizo.core.ui.activity.MainActivity;

/**
 * Routes the splash: MSG_GUIDE opens the guide, MSG_MAIN the home; the splash then closes.
 */
public class SplashHandler extends Handler {

    private final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SplashActivity.MSG_GUIDE) {
            activity.openGuide();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finishSplash();
        }
    }
}
