package com.evvizo.core.account;

import android.content.Context;

import com.evvizo.core.prefs.PrefsStore;

/**
 * 登录状态检查：登录成功时保存的 isLogin（与 CommonUtil.isLoggedIn 读同一个值），退出登录时随用户数据清除
 */
public class LoginChecker {

    public static boolean isLoggedIn(Context context) {
        return PrefsStore.getBoolean("isLogin", false);
    }
}
