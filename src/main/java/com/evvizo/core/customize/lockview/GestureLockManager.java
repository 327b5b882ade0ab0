package com.evvizo.core.customize.lockview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the gesture lock of the one user it belongs to: that user's id, the gesture password
 * and whether the lock is on. It has its own preferences file, so logging out keeps it and the
 * same user finds the lock again at the next login.
 */
public class GestureLockManager {

    private static final String FILE = "gesture_lock";
    private static final String KEY_UID = "uid";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_ENABLED = "enabled";

    private static GestureLockManager instance;

    private final SharedPreferences prefs;

    private GestureLockManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized GestureLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new GestureLockManager(context);
        }
        return instance;
    }

    public String getUserId() {
        return prefs.getString(KEY_UID, "");
    }

    public void setUid(String uid) {
        prefs.edit().putString(KEY_UID, uid).apply();
    }

    public boolean hasGesturePassword() {
        return !prefs.getString(KEY_PASSWORD, "").isEmpty();
    }

    /**
     * The lock guards the app only while it is on and a gesture password exists.
     */
    public boolean isLockEnabled() {
        return prefs.getBoolean(KEY_ENABLED, false) && hasGesturePassword();
    }

    public void setGesturePassword(String gesture) {
        prefs.edit().putString(KEY_PASSWORD, gesture).apply();
    }

    public boolean checkGesturePassword(String gesture) {
        return hasGesturePassword() && prefs.getString(KEY_PASSWORD, "").equals(gesture);
    }

    public void enable() {
        prefs.edit().putBoolean(KEY_ENABLED, true).apply();
    }

    /**
     * Forgets the user, the gesture password and the on state.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
