package com.evvizo.core.event;

/**
 * 用户信息保存后发出
 */
public class ShareEvent {
}
