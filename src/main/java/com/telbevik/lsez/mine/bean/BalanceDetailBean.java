/*
 * Holds one balance record: an amount, a comment, an order number, a time both as a raw integer
 * and as a preformatted string, and a drcr integer. Every field has only a plain getter and
 * setter, with no checks or conversion. Being Serializable lets the record travel in a Bundle or
 * Intent extra.
 */
package com.telbevik.lsez.mine.bean;

import java.io.Serializable;

public class BalanceDetailBean implements Serializable {

    /**
     * Amount kept as an int, so any fractional unit must already be scaled by whoever fills it.
     */
    private int pay_amount;
    private String comment;
    private String pay_order_no;
    /**
     * Raw time as an int; pay_time_format holds its display form separately and nothing here keeps
     * the two in step.
     */
    private int pay_time;
    private int drcr;
    private String pay_time_format;

    public int getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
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

    public int getDrcr() {
        return drcr;
    }

    public void setDrcr(int drcr) {
        this.drcr = drcr;
    }

    public String getPay_time_format() {
        return pay_time_format;
    }

    public void setPay_time_format(String pay_time_format) {
        this.pay_time_format = pay_time_format;
    }
}
