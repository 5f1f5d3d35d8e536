package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * A new-order push (JPush msg type, store_id, order_no), passed on by events and broadcasts.
 */
public class ReceiveOrderBean extends BaseBean {

    private String type; // 推送类型, e.g. ELM_WAITING_ORDER_AUTO
    /**
     * An int, so a push that leaves out the store reads as 0 rather than null.
     */
    private int store_id; // 门店编号
    private String order_no; // 订单号

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
