/*
 * Holds three strings from a payment: qr_code, out_trade_no and pay_order_no. Each has a plain
 * getter and setter, with no checks or formatting of the values.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * 支付
 */
public class PayResBean extends BaseBean {
    private String qr_code;
    private String out_trade_no;
    private String pay_order_no;// 支付订单号

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getPay_order_no() {
        return pay_order_no;
    }

    public void setPay_order_no(String pay_order_no) {
        this.pay_order_no = pay_order_no;
    }

    public String getOut_trade_no() {

        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
