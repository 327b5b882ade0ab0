package com.evvizo.core.interf;

/**
 * 无参数的动作回调
 */
public interface ActionCallback {
    void onAction();
}
