package com.evvizo.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the screen goes on or off and when the user unlocks the device.
 */
public class ScreenObserver extends BroadcastReceiver {

    private static ScreenObserver instance;

    private final Context context;
    private ScreenListener listener;

    private ScreenObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One observer per application.
     */
    public static synchronized ScreenObserver getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenObserver(context);
        }
        return instance;
    }

    /**
     * One listener at a time: a later call replaces the earlier listener.
     */
    public void register(ScreenListener listener) {
        if (this.listener == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(this, filter);
        }
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            listener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            listener.onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            listener.onUserPresent();
        }
    }

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
