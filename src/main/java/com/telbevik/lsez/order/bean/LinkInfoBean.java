/*
 * Serializable holder whose only field is a public device_id string; PrintDeviceListBean uses it
 * as its link_info.
 */
package com.telbevik.lsez.order.bean;

import java.io.Serializable;

public class LinkInfoBean implements Serializable {

    public String device_id;

}
