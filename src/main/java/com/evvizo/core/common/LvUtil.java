package com.evvizo.core.common;

import android.content.Context;

import com.evvizo.core.jinrapp.JinrApp;

/**
 * 旧版的用户状态判断
 */
public class LvUtil {

    /**
     * 是否已设置交易密码；旧版把它记在 JinrApp.tradePwdState，0 表示未设置
     */
    public static boolean isSetTradePwd(Context context) {
        return JinrApp.getInstance().tradePwdState != 0;
    }
}
