package com.evvizo.core.event;

/**
 * 支付或注册流程结束后发出
 */
public class PayEvent {
}
