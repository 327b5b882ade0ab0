package com.evvizo.core.event;

/**
 * 产品信息改变时发出，首页重新读取
 */
public class ProductEvent {
}
