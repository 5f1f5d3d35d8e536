/*
 * Public fields for one print device: integer printer_status and link_type, sign and sign_port
 * strings, and a LinkInfoBean carrying its device id.
 */
package com.telbevik.lsez.order.bean;

public class PrintDeviceListBean {
    public int printer_status;
    public LinkInfoBean link_info;
    public String sign;
    public int link_type;
    public String sign_port;;
}
