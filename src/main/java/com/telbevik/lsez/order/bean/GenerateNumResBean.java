/*
 * Carries two long values, serial_number and pick_up_number, with plain getters and setters; like
 * any Java long field, both are 0 until set.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * 取餐号
 */
public class GenerateNumResBean extends BaseBean {

    private long serial_number;
    private long pick_up_number; // 取餐号

    public long getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(long serial_number) {
        this.serial_number = serial_number;
    }

    public long getPick_up_number() {
        return pick_up_number;
    }

    public void setPick_up_number(long pick_up_number) {
        this.pick_up_number = pick_up_number;
    }
}
