/*
 * Read-only period summary: turnover kept as a string, plus the dish count and the completed order
 * count as ints.
 */
package com.telbevik.lsez.chart.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Business summary of the period.
 */
public class ReportBean extends BaseBean {

    private String total; // 营业额
    private int product_num; // 菜品数
    private int order_num; // 成交订单数

    public String getTotal() {
        return total;
    }

    public int getProduct_num() {
        return product_num;
    }

    public int getOrder_num() {
        return order_num;
    }
}
