/*
 * Wraps a public list of PrintBean callback entries; the list is null until it is assigned.
 */
package com.telbevik.lsez.order.bean;

import java.util.List;

public class PrintStateBean {
    public List<PrintBean> callback;
}
