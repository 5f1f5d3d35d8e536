/*
 * Print settings as public fields: sign, sign_port and cate strings plus an integer link_type;
 * PushPrintBean holds one as print_conf.
 */
package com.telbevik.lsez.order.bean;

public class PrintConfig {
    public String sign;
    public String sign_port;
    public int link_type;
    public String cate;
}
