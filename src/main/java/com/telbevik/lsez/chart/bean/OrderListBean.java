package com.telbevik.lsez.chart.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Orders of one source.
 */
public class OrderListBean extends BaseBean {

    private String name; // 来源名称
    private int count; // 订单数
    private double percent; // 占比, 0-100
    /**
     * Transient fields are left out of Java serialization, so a bean read back from a cache has
     * color 0.
     */
    public transient int color; // 进度条颜色资源id, set by ChartActivity, not by the server

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public double getPercent() {
        return percent;
    }
}
