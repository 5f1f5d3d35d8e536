/*
 * Event whose payload is a PrinterChangeBean, stored through the BaseEvent constructor.
 */
package com.telbevik.lsez.common.utils.eventbus;

import com.telbevik.lsez.mine.bean.PrinterChangeBean;

/**
 * 打印机变更
 */
public class PrinterChangeEvent extends BaseEvent<PrinterChangeBean> {

    public PrinterChangeEvent(PrinterChangeBean data) {
        super(data);
    }
}
