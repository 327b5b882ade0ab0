package com.evvizo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvizo.core.prefs.PrefsStore;


import java.util.HashSet;
import java.util.Set;

/**
 * Preferences of the old screens. Strings (uid, name, bank card…) are the ones the login keeps
 * in PrefsStore; the old screens' own flags, message states and read-id sets are kept here.
 */
public class PrefUtils {

    private static final String NAME = "old_prefs";
    private static final String MESSAGE_STATE = "message_state";
    private static final String NEWS_STATE = "news_state";
    private static final String GIFT_CLICKED = "gift_clicked";

    /** Where a login was started from, and what to do after it. */
    public static class LoginState {
        public int loginSource;
        public boolean returnAfterLogin;
        public boolean refreshAfterLogin;
    }

    public static class ShareSettings {
        public boolean shareEnabled;
    }

    public static class ShareState {
        public boolean isSharing;
        public String shareName;
    }

    public static class CashConfig {
        public boolean refreshNeeded;
    }

    public static class LimitState {
        public int tabIndex;
        public boolean refreshFlag;
    }

    public static class AppState {
        public static boolean cashOutPending;
    }

    public static class Constants {
        public static int PAGE_INDEX_INT;
        public static boolean schoolItem_index;
    }

    public static class Settings {
        public static int refreshCount;
        public static boolean refreshEnabled;
    }

    public static final LoginState state = new LoginState();
    public static final ShareSettings settings = new ShareSettings();
    public static final ShareState shareState = new ShareState();
    public static final CashConfig config = new CashConfig();
    public static final LimitState limitState = new LimitState();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return PrefsStore.getString(key, "");
    }

    public static void putString(Context context, String key, Object value) {
        PrefsStore.putValue(key, String.valueOf(value));
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The message red-point state: -1 unset, 0 none, 1 notices, 2 activities, 3 both. */
    public static int getMessageState(Context context) {
        return prefs(context).getInt(MESSAGE_STATE, -1);
    }

    public static void setMessageState(Context context, int state) {
        prefs(context).edit().putInt(MESSAGE_STATE, state).apply();
    }

    public static void saveMessageState(Context context, int state) {
        setMessageState(context, state);
    }

    public static int getMessageStatus(Context context) {
        return getMessageState(context);
    }

    public static void setMessageStatus(Context context, int state) {
        setMessageState(context, state);
    }

    public static int getRedPointState(Context context) {
        return getMessageState(context);
    }

    public static void setRedPointState(Context context, int state) {
        setMessageState(context, state);
    }

    public static void updateGiftClickState(Context context) {
        putBoolean(context, GIFT_CLICKED, true);
    }

    /** The tab the news centre opens on: 2 when new system notices wait, else 0. */
    public static int getNewsState(Context context) {
        return prefs(context).getInt(NEWS_STATE, 0);
    }

    public static void setNewsState(Context context, int state) {
        prefs(context).edit().putInt(NEWS_STATE, state).apply();
    }

    /** A set of ids: "read_act" (activities read), "is_new" (notices seen), "unread_act". */
    public static Set<String> getStringSet(Context context, String key) {
        return new HashSet<String>(prefs(context).getStringSet(key, new HashSet<String>()));
    }

    public static void addToSet(Context context, String key, String id) {
        Set<String> set = getStringSet(context, key);
        set.add(id);
        prefs(context).edit().putStringSet(key, set).apply();
    }

    public static Set<String> getNewsRecord(Context context, String key) {
        return getStringSet(context, key);
    }

    public static Set<String> getActRecord(Context context, String key) {
        return getStringSet(context, key);
    }

    public static Set<String> getReadIds(Context context, String key) {
        return getStringSet(context, key);
    }

    public static String getNewRecords(Context context, String key) {
        return getStringSet(context, key).toString();
    }

    public static String getReadRecords(Context context, String key) {
        return getStringSet(context, key).toString();
    }

    public static void clearActUnread(Context context) {
        prefs(context).edit().remove("unread_act").apply();
    }

    public static void clearSysUnread(Context context) {
        int state = getMessageState(context);
        setMessageState(context, state == 3 ? 2 : state == 1 ? 0 : state);
    }
}
