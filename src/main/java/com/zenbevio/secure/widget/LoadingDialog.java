package com.zenbevio.secure.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.SparseArray;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * A spinner over the SDK's front page while a request runs, kept in numbered slots so that a
 * later step can close the one an earlier step opened. Slot 3 is the payment in progress.
 */
public class LoadingDialog {
    private static final SparseArray<LoadingDialog> SLOTS = new SparseArray<>();
    private final Activity activity;
    private final ProgressDialog dialog;

    private LoadingDialog(Activity activity) {
        this.activity = activity;
        this.dialog = activity == null ? null : new ProgressDialog(activity);
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    /** Replaces the slot's spinner by a new one, not shown yet. */
    public static LoadingDialog create(int slot) {
        get(slot).close();
        LoadingDialog loading = new LoadingDialog(BaseActivity.top());
        SLOTS.put(slot, loading);
        return loading;
    }

    /** The slot's spinner; an empty slot gives one that shows nothing. */
    public static LoadingDialog get(int slot) {
        return SLOTS.get(slot, new LoadingDialog(null));
    }

    public void setMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public void show() {
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void close() {
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
