/*
 * Shows toasts through the application instance from JinrApp.getInstance(). The CharSequence
 * variants share one static Toast. The first call creates it with 17sp message text, and with
 * centred gravity if showCenterToast created it. Later calls only replace the text and duration,
 * so the look set at creation stays. showToast(int) replaces the shared toast with a new one each
 * time. showShort builds a separate one-off toast and shows it directly. Exceptions are caught and
 * printed.
 */
package com.evvizo.core.util;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.jinrapp.JinrApp;

public class ToastUtils {

    private static Toast toast = null;

    public static int duration = Toast.LENGTH_LONG;

    private static int gravity = 0;

    public static void showToast(int msg) {
        try {
            // Stores a fresh toast in the shared field, so later CharSequence calls reuse this one
            // instead of building their own.
            toast = Toast.makeText(JinrApp.getInstance(), msg, gravity);
            if (toast instanceof Toast) {
                VdsAgent.showToast((Toast) toast);
            } else {
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(CharSequence msg) {
        try {
            if (toast == null) {
                toast = Toast.makeText(JinrApp.getInstance(), msg, Toast.LENGTH_LONG);
                toast.setDuration(Toast.LENGTH_LONG);
                // Finds the message TextView in the toast's default layout to enlarge it. A
                // missing view throws, and the catch below handles it.
                TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                textView.setText(msg);
                textView.setTextSize(17);
            } else {
                // A reused toast keeps the gravity and text size it was created with.
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            if (toast instanceof Toast) {
                VdsAgent.showToast((Toast) toast);
            } else {
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenterToast(CharSequence msg) {
        try {
            if (toast == null) {
                toast = Toast.makeText(JinrApp.getInstance(), msg, Toast.LENGTH_LONG);
                toast.setDuration(Toast.LENGTH_LONG);
                // The centre gravity applies only if this call creates the shared toast; if
                // showToast created it first, the gravity stays unchanged.
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                textView.setText(msg);
                textView.setTextSize(17);
            } else {
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            if (toast instanceof Toast) {
                VdsAgent.showToast((Toast) toast);
            } else {
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(CharSequence msg) {
        showToast(msg);
    }

    public static void showLong(CharSequence msg) {
        showToast(msg);
    }

    public static void showShort(CharSequence msg) {
        // Bypasses the shared toast and the VdsAgent wrapper and uses the short duration.
        Toast.makeText(JinrApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCenter(CharSequence msg) {
        showCenterToast(msg);
    }
}
