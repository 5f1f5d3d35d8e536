package com.telbevik.lsez.chart.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Share of one payment channel.
 */
public class MoneyListBean extends BaseBean {

    /**
     * Private with no setter, so only reflection or deserialization can set it.
     */
    private double percent; // 占比, 0-100

    public double getPercent() {
        return percent;
    }
}
