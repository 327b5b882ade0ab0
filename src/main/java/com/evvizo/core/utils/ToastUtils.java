package com.evvizo.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the old screens.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }
}
