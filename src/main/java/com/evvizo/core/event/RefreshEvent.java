package com.evvizo.core.event;

/**
 * 登录状态改变（登录、退出、改密码）后发出
 */
public class RefreshEvent {
}
