package com.evvizo.core.event;

/**
 * 提现结果页关闭时发出，提现页随之关闭
 */
public class UpdateEvent {
}
