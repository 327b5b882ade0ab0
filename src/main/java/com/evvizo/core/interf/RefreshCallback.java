package com.evvizo.core.interf;

/**
 * 下拉刷新布局的回调：开始刷新、回弹
 */
public interface RefreshCallback {
    void onRefreshStart();

    void onScrollBack();
}
