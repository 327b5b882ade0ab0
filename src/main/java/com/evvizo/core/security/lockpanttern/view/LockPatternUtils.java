package com.evvizo.core.security.lockpanttern.view;

import android.content.Context;

import com.evvizo.core.customize.lockview.GestureLockManager;

/**
 * The older screens' access to the gesture lock; it reads and clears the one that
 * GestureLockManager keeps. The context is only used when a method is called, so it may be an
 * activity that is not created yet.
 */
public class LockPatternUtils {

    private final Context context;

    public LockPatternUtils(Context context) {
        this.context = context;
    }

    private GestureLockManager lock() {
        return GestureLockManager.getInstance(context);
    }

    public boolean hasSavedPattern() {
        return lock().hasGesturePassword();
    }

    public void clearLockData() {
        lock().clear();
    }
}
