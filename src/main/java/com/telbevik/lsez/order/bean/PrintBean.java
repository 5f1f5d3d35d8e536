/*
 * Public string fields for one print callback entry: message id, print status, callback params and
 * a description; PrintStateBean keeps these in a list.
 */
package com.telbevik.lsez.order.bean;

public class PrintBean {
    public String message_id;
    public String print_status;
    public String callback_params;
    public String print_desc;
}
