package com.telbevik.lsez.chart.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * Dish analysis: the best-selling dishes and the number of portions sold.
 */
public class ProductList extends BaseBean {

    private int total; // 售出总份数
    /**
     * Nothing gives it a default, so getList can return null.
     */
    private List<ProductListBean> list; // 菜品排行

    public int getTotal() {
        return total;
    }

    public List<ProductListBean> getList() {
        return list;
    }
}
