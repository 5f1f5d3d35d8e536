/*
 * Holds a business report summary as four string fields: total income, count of paid orders,
 * amount awaiting payment and count of orders awaiting payment. The values stay strings, so any
 * arithmetic or number formatting is left to callers.
 */
package com.telbevik.lsez.chart.bean;

public class BusinessReportBean {

    private String all_income;    //总收入
    private String order_nums;    //已收款订单数
    private String wait_paid_amount;    //待收款金额
    private String wait_paid_order_nums;    //待收款订单数

    public String getAll_income() {
        return all_income;
    }

    public void setAll_income(String all_income) {
        this.all_income = all_income;
    }

    public String getOrder_nums() {
        return order_nums;
    }

    public void setOrder_nums(String order_nums) {
        this.order_nums = order_nums;
    }

    public String getWait_paid_amount() {
        return wait_paid_amount;
    }

    public void setWait_paid_amount(String wait_paid_amount) {
        this.wait_paid_amount = wait_paid_amount;
    }

    public String getWait_paid_order_nums() {
        return wait_paid_order_nums;
    }

    public void setWait_paid_order_nums(String wait_paid_order_nums) {
        this.wait_paid_order_nums = wait_paid_order_nums;
    }
}
