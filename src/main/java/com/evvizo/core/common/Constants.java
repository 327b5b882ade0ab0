package com.evvizo.core.common;

/**
 * 旧版接口用到的常量
 */
public class Constants {
    /**
     * 找回登录密码时的验证方式：短信验证码
     */
    public static final int VERIFICATION = 1;
}
