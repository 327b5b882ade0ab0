package com.evvizo.core.event;

/**
 * 首页收到后打开侧边菜单
 */
public class RechargeEvent {
}
