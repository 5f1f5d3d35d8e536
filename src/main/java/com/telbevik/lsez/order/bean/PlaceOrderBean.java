package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * 自助点单订单
 */
public class PlaceOrderBean extends BaseBean {
}
