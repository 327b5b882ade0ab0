package com.evvizo.core.config;

/**
 * 旧版接口地址
 */
public class ApiConfig {
    /**
     * 银行图标等图片的地址前缀
     */
    public static final String IMAGE_URL = "http://api.company.example/";
}
