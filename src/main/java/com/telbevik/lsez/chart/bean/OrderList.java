package com.telbevik.lsez.chart.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * Order analysis: orders per source and the total.
 */
public class OrderList extends BaseBean {

    private int total; // 订单总数
    /**
     * Nothing gives it a default, so getList can return null.
     */
    private List<OrderListBean> list; // 各来源订单

    public int getTotal() {
        return total;
    }

    public List<OrderListBean> getList() {
        return list;
    }
}
