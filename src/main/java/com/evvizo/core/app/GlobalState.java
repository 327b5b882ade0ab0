package com.evvizo.core.app;

/**
 * 页面间传递的一次性标记
 */
public class GlobalState {
    /**
     * 打开红包页时先显示未使用的红包，显示后复位
     */
    public static boolean openUnusedGiftTab;
}
