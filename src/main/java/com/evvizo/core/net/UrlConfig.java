package com.evvizo.core.net;

/**
 * 接口相关的常量
 */
public class UrlConfig {

    /**
     * 短信验证码的用途，sms.send 和 sms.verify 的 type 参数
     */
    public enum SmsType {
        SMS_REGISTER(1),
        SMS_LOGIN(2),
        SMS_FIND_LOGIN_PWD(3),
        SMS_FIND_TRADE_PWD(4),
        SMS_MODIFY_MOBILE(5);

        private final int value;

        SmsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
