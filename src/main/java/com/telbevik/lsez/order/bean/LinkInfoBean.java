package com.telbevik.lsez.order.bean;

/**
 * Link details of a print device, holding only its device id.
 */
public class LinkInfoBean {

    public String device_id;

}
