package com.evvizo.core.account;

import android.content.Context;

import com.evvizo.core.util.CommonUtil;

/**
 * 登录状态检查：登录成功时保存的 isLogin，退出登录时随用户数据清除
 */
public class LoginChecker {

    public static boolean isLoggedIn(Context context) {
        return CommonUtil.isLoggedIn();
    }
}
