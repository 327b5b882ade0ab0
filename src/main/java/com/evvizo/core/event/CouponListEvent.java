package com.evvizo.core.event;

/**
 * 资产（卡券、余额、持有）改变后发出，订阅者刷新资产
 */
public class CouponListEvent {
}
