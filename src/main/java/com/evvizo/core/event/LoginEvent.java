package com.evvizo.core.event;

/**
 * 绑卡确认后发出，订阅者重新读取用户信息
 */
public class LoginEvent {
}
