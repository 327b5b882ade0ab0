package com.evvizo.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvizo.core.jinrapp.JinrApp;

import java.util.Map;

/**
 * 本地存储。用户数据存在 user 文件，退出登录（clearPrefs）时清除，只保留 KEPT_ON_LOGOUT 里的键；
 * 系统下发的配置（协议地址、客服电话、升级信息等）用 NotClear 方法存在 config 文件，不清除。
 */
public class PrefsStore {

    public static class PrefKeys {
        public static final String visitJydFlagKey = "is_visit_jyd";
        public static final String jydUrlKey = "jyd_url";
    }

    private static final String USER_FILE = "user";
    private static final String CONFIG_FILE = "config";

    /**
     * 退出登录后仍保留：登录页预填的手机号、首次打开标记、推送设备号
     */
    private static final String[] KEPT_ON_LOGOUT = {"mobile", "isFirst_openApp", "device_token"};

    private static SharedPreferences prefs(boolean clearOnLogout) {
        return JinrApp.getContext().getSharedPreferences(clearOnLogout ? USER_FILE : CONFIG_FILE,
                Context.MODE_PRIVATE);
    }

    private static void write(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void putValue(String key, Object value) {
        write(prefs(true), key, value);
    }

    public static String getString(String key, String defValue) {
        return prefs(true).getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs(true).getBoolean(key, defValue);
    }

    /**
     * clearOnLogout 为 false 时存入不随退出登录清除的 config 文件
     */
    public static void putValueNotClear(boolean clearOnLogout, String key, String value) {
        write(prefs(clearOnLogout), key, value);
    }

    public static String getStringNotClear(boolean clearOnLogout, String key, String defValue) {
        return prefs(clearOnLogout).getString(key, defValue);
    }

    /**
     * 退出登录：清除用户数据
     */
    public static void clearPrefs() {
        SharedPreferences prefs = prefs(true);
        Map<String, ?> old = prefs.getAll();
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (String key : KEPT_ON_LOGOUT) {
            Object value = old.get(key);
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value != null) {
                editor.putString(key, value.toString());
            }
        }
        editor.apply();
    }
}
