package com.evvizo.core.event;

/**
 * 订阅到事件后的回调
 */
public interface Callback {
    void onComplete();
}
