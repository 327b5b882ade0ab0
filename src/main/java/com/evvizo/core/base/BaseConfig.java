package com.evvizo.core.base;

import com.evvizo.core.jinrapp.JinrApp;

/**
 * 旧版的基础配置
 */
public class BaseConfig {
    /**
     * 广告图片的缓存目录
     */
    public static String cachePath = JinrApp.getContext().getCacheDir().getPath() + "/advert";
}
