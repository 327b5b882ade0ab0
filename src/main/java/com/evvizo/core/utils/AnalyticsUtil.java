package com.evvizo.core.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Click events of the old screens, counted by the analytics library.
 */
public class AnalyticsUtil {

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void trackEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }
}
