package com.evvizo.core.event;

/**
 * 保险箱转出完成后发出，保险箱页面随之关闭
 */
public class ExitEvent {
}
