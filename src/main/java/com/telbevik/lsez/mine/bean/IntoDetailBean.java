/*
 * Holds one payment entry as plain Serializable fields: pay, order and refund amounts as ints, a
 * comment, a pay order number, and a pay time kept both as an int and as a preformatted string.
 * None of the setters check or convert, so pay_time and pay_time_format agree only if the caller
 * sets both from the same value.
 */
package com.telbevik.lsez.mine.bean;

import java.io.Serializable;

public class IntoDetailBean implements Serializable {

    /**
     * The three amounts share one int type, and the class does no arithmetic across them; any unit
     * handling lies with the caller.
     */
    private int pay_amount;
    private int order_amount;
    private int refund_amount;
    private String comment;
    private String pay_order_no;

    public int getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public int getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(int refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPay_order_no() {
        return pay_order_no;
    }

    public void setPay_order_no(String pay_order_no) {
        this.pay_order_no = pay_order_no;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_time_format() {
        return pay_time_format;
    }

    public void setPay_time_format(String pay_time_format) {
        this.pay_time_format = pay_time_format;
    }

    private int pay_time;
    private String pay_time_format;
}
