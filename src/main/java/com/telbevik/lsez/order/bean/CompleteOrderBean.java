/*
 * Holds an order number, a payment type code and an amount kept as a string, filled in through the
 * constructor or through setters that return the bean.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class CompleteOrderBean extends BaseBean {

    private String order_no; // 订单编号
    private int pay_type; // 支付方式
    private String real_amount; // 支付金额

    /**
     * All three fields are set at once here; nothing is validated, so null strings are stored as
     * given.
     */
    public CompleteOrderBean(String orderNo, int payType, String realAmount) {
        this.order_no = orderNo;
        this.pay_type = payType;
        this.real_amount = realAmount;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * Each setter returns this so calls can be chained, for example
     * bean.setPay_type(2).setReal_amount("12.00").
     */
    public CompleteOrderBean setOrder_no(String order_no) {
        this.order_no = order_no;
        return this;
    }

    public int getPay_type() {
        return pay_type;
    }

    public CompleteOrderBean setPay_type(int pay_type) {
        this.pay_type = pay_type;
        return this;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public CompleteOrderBean setReal_amount(String real_amount) {
        this.real_amount = real_amount;
        return this;
    }
}
