package com.telbevik.lsez.chart.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * Income analysis: shares of WeChat, Alipay and cash, in that order, and the total.
 */
public class MoneyList extends BaseBean {

    /**
     * The total stays the String received, not a number.
     */
    private String total; // 收入总额
    private List<MoneyListBean> list; // 各支付方式占比

    public String getTotal() {
        return total;
    }

    public List<MoneyListBean> getList() {
        return list;
    }
}
