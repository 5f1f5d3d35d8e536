/*
 * Carries one page of orders for the order list; each row is a short summary that shares its
 * status and pay codes with the detail bean. Most row fields are read-only, but status, its text
 * and total_amount have setters, so a row on screen can be changed in place without fetching it
 * again.
 */
package com.telbevik.lsez.ordermanager.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * One page of the order list (getOrderList).
 */
public class OrderListBean extends BaseBean {

    private List<OrderItemBean> list; // 订单列表

    /**
     * Returns the stored list, not a copy. It is null when the page carried no list, so check it
     * before iterating.
     */
    public List<OrderItemBean> getList() {
        return list;
    }

    /**
     * One order row. status and pay_status use the codes of OrderDetailBean.
     */
    public static class OrderItemBean extends BaseBean {

        private String order_no; // 订单号
        private int status; // 订单状态
        private String status_name; // 订单状态文字
        private int pay_status; // 支付状态
        private String pay_status_name; // 支付状态文字
        /**
         * Kept as text; setTotal_amount replaces it with whatever string it is given, with no
         * formatting.
         */
        private String total_amount; // 订单金额
        private String time; // 下单时间
        private String type_name; // 订单类型名
        private String area_name; // 区域名
        private String store_table_name; // 桌名
        private String waiter_name; // 下单人
        private int claim_flag; // 1 可认领

        public String getOrder_no() {
            return order_no;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Set status and status_name together, because nothing here keeps the text in step with
         * the code.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPay_status_name() {
            return pay_status_name;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getTime() {
            return time;
        }

        public String getType_name() {
            return type_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getStore_table_name() {
            return store_table_name;
        }

        public String getWaiter_name() {
            return waiter_name;
        }

        public int getClaim_flag() {
            return claim_flag;
        }
    }
}
