/*
 * Holds the server's detail of one order for the order screens: header fields, money totals as
 * text, and three nested lists for dishes, payments and refund channels. Every field has a getter
 * and none has a setter, so code holding the bean can read it but cannot change it through its
 * methods. A field that was never set keeps the Java default. An int code then reads 0, which
 * matches none of the status codes listed below, and a string or list reads null.
 */
package com.telbevik.lsez.ordermanager.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * Detail of one order (getOrderDetail).
 * order_status: 2 待接单, 3 待收款, 4 已完成, 5 已关闭. pay_status: 1 未支付, 10 已支付, 11 退款中, 20 已退款.
 * order_mode 2 is a table order; type_id 2 has no diners count.
 */
public class OrderDetailBean extends BaseBean {

    private String order_no; // 订单号
    private int order_status; // 订单状态
    private String order_status_name; // 订单状态文字
    private int pay_status; // 支付状态
    private String pay_status_name; // 支付状态文字
    private int order_mode; // 下单方式
    private int type_id; // 订单类型
    private String type_name; // 订单类型名
    private String area_name; // 区域名
    private String store_table_name; // 桌名
    private int people_num; // 就餐人数
    private String pickup_num; // 取餐号
    private String waiter_name; // 下单人
    private String order_desc; // 备注
    /**
     * c_t, pay_time and last_update_time are kept as the received text and nothing here parses
     * them, so their format is whatever the server sends.
     */
    private String c_t; // 下单时间
    private String pay_time; // 支付时间
    private String last_update_time; // 关闭时间
    /**
     * The three amounts are strings, so a caller that adds or compares them must parse them first.
     * An empty or null value reaches the caller unchanged.
     */
    private String total_price; // 商品总额
    private String total_discount; // 优惠金额
    private String real_amount; // 实收金额
    /**
     * detail_num is its own field and is not counted from the detail list here, so it need not
     * equal the size of that list.
     */
    private int detail_num; // 商品总数
    private List<DetailBean> detail; // 商品明细
    private List<TransInfoBean> trans_info; // 支付方式明细
    private List<RefundTypeBean> refund_type; // 可用的退款方式
    private int claim_flag; // 1 可认领
    private String operate_reason; // 关单原因
    private String operate_detail; // 关单说明

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPay_status_name() {
        return pay_status_name;
    }

    public int getOrder_mode() {
        return order_mode;
    }

    public int getType_id() {
        return type_id;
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

    public int getPeople_num() {
        return people_num;
    }

    public String getPickup_num() {
        return pickup_num;
    }

    public String getWaiter_name() {
        return waiter_name;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public String getC_t() {
        return c_t;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public int getDetail_num() {
        return detail_num;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean;
     * the result is null when no dish list was set.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public List<TransInfoBean> getTrans_info() {
        return trans_info;
    }

    public List<RefundTypeBean> getRefund_type() {
        return refund_type;
    }

    /**
     * Only the value 1 marks the order as claimable, and 0 is also what an absent value reads as.
     */
    public int getClaim_flag() {
        return claim_flag;
    }

    public String getOperate_reason() {
        return operate_reason;
    }

    public String getOperate_detail() {
        return operate_detail;
    }

    /**
     * One ordered dish.
     */
    public static class DetailBean extends BaseBean {

        private String sku_id; // 商品sku id
        private String sku_name; // 商品名
        /**
         * Spec and flavour come as one prebuilt text; when it is empty, OrderInfoItem hides its
         * spec line.
         */
        private String attributes; // 规格/口味
        private int num; // 数量
        private String total_amount; // 小计

        public String getSku_id() {
            return sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getAttributes() {
            return attributes;
        }

        public int getNum() {
            return num;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }

    /**
     * One payment of the order; type 6 rows are not shown.
     */
    public static class TransInfoBean extends BaseBean {

        private int type; // 支付方式
        private String name; // 支付方式名
        private String money; // 金额

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }

    /**
     * A refund channel; its code goes to CloseOrderActivity as the cashier type.
     */
    public static class RefundTypeBean extends BaseBean {

        private String code; // 退款方式编码

        public String getCode() {
            return code;
        }
    }
}
