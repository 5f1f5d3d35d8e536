/*
 * Carries two amounts as strings, the receivable total and the total after a dish is returned,
 * plus a message, each with a plain getter and setter. Because the amounts stay strings, callers
 * must parse them before doing arithmetic.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * 退菜类
 */
public class RetireResponseBean extends BaseBean  {

    private String total_price; // 订单应收
    private String retire_total_price; // 退菜后订单应收金额
    /**
     * Free-text message stored alongside the two amounts; nothing here reads or checks it.
     */
    private String msg;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getRetire_total_price() {
        return retire_total_price;
    }

    public void setRetire_total_price(String retire_total_price) {
        this.retire_total_price = retire_total_price;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
