/*
 * Groups the value types for creating an order. Param carries the request, built from ProductInfo
 * entries that may each hold ProductAdditionalInfo items, plus optional DiscountInfo entries.
 * Result carries the reply with a code, a message and an order number. Each nested class only
 * stores values, and its setters return the same object, so calls chain after the constructor.
 * Fields that a constructor leaves out stay null or zero until a setter fills them.
 */
package com.telbevik.lsez.common.network.bean;

import java.util.List;
import java.util.Set;

public class CreateOrder {
    /**
     * An item nested under a ProductInfo through its additional_list set; its amount is a string,
     * unlike ProductInfo, whose amount is an int.
     */
    public static class ProductAdditionalInfo {

        private String amount;
        private String sku_id;

        public ProductAdditionalInfo(String amount, String sku_id) {
            this.amount = amount;
            this.sku_id = sku_id;
        }

        public String getAmount() {
            return amount;
        }

        public ProductAdditionalInfo setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public String getSku_id() {
            return sku_id;
        }

        public ProductAdditionalInfo setSku_id(String sku_id) {
            this.sku_id = sku_id;
            return this;
        }
    }

    /**
     * One ordered product; tag_ids and additional_list are sets, so equal entries collapse, but
     * ProductAdditionalInfo does not override equals or hashCode, so two objects with the same
     * amount and sku_id still count as distinct members.
     */
    public static class ProductInfo {

        private int amount;
        private int item_type;
        private String sku_id;
        private Set<String> tag_ids;
        private Set<ProductAdditionalInfo> additional_list;

        /**
         * additional_list is not a constructor argument and stays null until setAdditional_list is
         * called, so readers must allow for null rather than an empty set.
         */
        public ProductInfo(int amount, int item_type, String sku_id, Set<String> tag_ids) {
            this.amount = amount;
            this.item_type = item_type;
            this.sku_id = sku_id;
            this.tag_ids = tag_ids;
        }

        public int getAmount() {
            return amount;
        }

        public ProductInfo setAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public int getItem_type() {
            return item_type;
        }

        public ProductInfo setItem_type(int item_type) {
            this.item_type = item_type;
            return this;
        }

        public String getSku_id() {
            return sku_id;
        }

        public ProductInfo setSku_id(String sku_id) {
            this.sku_id = sku_id;
            return this;
        }

        public Set<String> getTag_ids() {
            return tag_ids;
        }

        public ProductInfo setTag_ids(Set<String> tag_ids) {
            this.tag_ids = tag_ids;
            return this;
        }

        public Set<ProductAdditionalInfo> getAdditional_list() {
            return additional_list;
        }

        public ProductInfo setAdditional_list(Set<ProductAdditionalInfo> additional_list) {
            this.additional_list = additional_list;
            return this;
        }
    }

    /**
     * Request for creating an order: from, pick_up_number, order_type, desc and product_list come
     * through the constructor, while table_id, user_count and discount_list are set afterwards
     * through the chaining setters, for example new Param(...).setTable_id(id).setUser_count("2").
     */
    public static class Param {

        private String from;
        private long pick_up_number;
        private int order_type;
        private String table_id;
        private String user_count;
        private String desc;
        /**
         * Both lists are stored as given, not copied, so later changes by the caller show up in
         * this Param.
         */
        private List<ProductInfo> product_list;
        private List<DiscountInfo> discount_list;

        public Param(String from, long pick_up_number, int order_type, String desc, List<ProductInfo> product_list) {
            this.from = from;
            this.pick_up_number = pick_up_number;
            this.order_type = order_type;
            this.desc = desc;
            this.product_list = product_list;
        }

        public String getFrom() {
            return from;
        }

        public Param setFrom(String from) {
            this.from = from;
            return this;
        }

        public long getPick_up_number() {
            return pick_up_number;
        }

        public Param setPick_up_number(long pick_up_number) {
            this.pick_up_number = pick_up_number;
            return this;
        }

        public int getOrder_type() {
            return order_type;
        }

        public Param setOrder_type(int order_type) {
            this.order_type = order_type;
            return this;
        }

        public String getTable_id() {
            return table_id;
        }

        public Param setTable_id(String table_id) {
            this.table_id = table_id;
            return this;
        }

        public String getUser_count() {
            return user_count;
        }

        public Param setUser_count(String user_count) {
            this.user_count = user_count;
            return this;
        }

        public String getDesc() {
            return desc;
        }

        public Param setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public List<ProductInfo> getProduct_list() {
            return product_list;
        }

        public Param setProduct_list(List<ProductInfo> product_list) {
            this.product_list = product_list;
            return this;
        }

        public List<DiscountInfo> getDiscount_list() {
            return discount_list;
        }

        public Param setDiscount_list(List<DiscountInfo> discount_list) {
            this.discount_list = discount_list;
            return this;
        }

    }

    /**
     * Reply to an order creation; it has no constructor taking values, so all three fields start
     * null and are filled only through the setters.
     */
    public static class Result {
        private String code;
        private String msg;
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }

        public Result setOrder_no(String order_no) {
            this.order_no = order_no;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Result setCode(String code) {
            this.code = code;
            return this;
        }

        public String getMsg() {
            return msg;
        }

        public Result setMsg(String msg) {
            this.msg = msg;
            return this;
        }
    }

    /**
     * A discount entry: type is held as an int and price as a string, and neither is checked or
     * parsed here.
     */
    public static class DiscountInfo {

        private int type;
        private String price;

        public DiscountInfo(int type, String price) {
            this.type = type;
            this.price = price;
        }

        public int getType() {
            return type;
        }

        public DiscountInfo setType(int type) {
            this.type = type;
            return this;
        }

        public String getPrice() {
            return price;
        }

        public DiscountInfo setPrice(String price) {
            this.price = price;
            return this;
        }
    }
}
