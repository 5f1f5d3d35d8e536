/*
 * Groups one PrintConfig with a list of PrintInfo jobs; both are public fields that stay null
 * until assigned.
 */
package com.telbevik.lsez.order.bean;

import java.util.List;

public class PushPrintBean {
    public PrintConfig print_conf;
    public List<PrintInfo> print_info;
}
