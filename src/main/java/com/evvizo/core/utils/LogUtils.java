package com.evvizo.core.utils;

import android.util.Log;

/**
 * Log output of the old screens.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
