package com.telbevik.lsez.common.utils.eventbus;

/**
 * 订单操作
 */
public class OrderEvent  extends BaseEvent{
}
