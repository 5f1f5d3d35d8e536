package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * 自助点单的app收单的bean
 */
public class ReceiveToJumpOrderBean extends BaseBean {
}
