/*
 * Wraps a PushPrintBean payload as data, together with an integer ret code; both are public
 * fields.
 */
package com.telbevik.lsez.order.bean;

public class PushPrintentContentBean {
    public PushPrintBean data;
    public int ret;
}
