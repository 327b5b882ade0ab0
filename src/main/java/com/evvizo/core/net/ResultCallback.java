package com.evvizo.core.net;

/**
 * 把接口结果交给页面的回调
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(Exception e);
}
