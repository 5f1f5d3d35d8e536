/*
 * Read-only bean for one dish in the ranking: its place, its name and the portions sold, the last
 * kept as a string.
 */
package com.telbevik.lsez.chart.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * One dish of the ranking.
 */
public class ProductListBean extends BaseBean {

    private int no; // 名次
    private String product_name; // 菜品名
    private String count; // 售出份数

    public int getNo() {
        return no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCount() {
        return count;
    }
}
