/*
 * Holds only the push type string of a printer change push, through its getter and setter.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Payload of PrinterChangeEvent (printer push).
 */
public class PrinterChangeBean extends BaseBean {

    private String type; // 推送类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
