/*
 * Groups the value types for table orders: two request objects that each hold a single identifier,
 * and reply types that nest lists. DishesData holds a list of DishInfo directly, while OrderData
 * holds TimeRelateDishInfo groups that each carry their own DishInfo list. Each DishInfo can in
 * turn carry TagInfo and AdditionalInfo lists. All classes only store values, and setters return
 * the same object so calls chain.
 */
package com.telbevik.lsez.common.network.bean;

import java.util.List;

public class TableOrderInfo {

    /**
     * The identifier is fixed by the constructor: there is no setter or getter, so the object
     * cannot be changed after it is built.
     */
    public static class OrderParam {
        private String order_no;

        public OrderParam(String order_no) {
            this.order_no = order_no;
        }
    }

    /**
     * Like OrderParam, carries one identifier set once in the constructor, here a store table id.
     */
    public static class DishesParam {
        private String store_table_id;

        public DishesParam(String store_table_id) {
            this.store_table_id = store_table_id;
        }
    }

    /**
     * Reply holding dishes as a flat list; detail_num is a string and is not derived from detail,
     * so the two can disagree when set separately.
     */
    public static class DishesData {

        private String detail_num;
        private List<DishInfo> detail;

        public List<DishInfo> getDetail() {
            return detail;
        }

        public DishesData setDetail(List<DishInfo> detail) {
            this.detail = detail;
            return this;
        }

        public String getDetail_num() {
            return detail_num;
        }

        public DishesData setDetail_num(String detail_num) {
            this.detail_num = detail_num;
            return this;
        }
    }

    /**
     * Reply for a whole order: dishes come grouped in TimeRelateDishInfo entries rather than as a
     * flat list, so code reading all dishes has to walk each group's data list. people_num is an
     * int and is 0 when never set, while the string fields stay null.
     */
    public static class OrderData {
        private String order_desc;
        private String total_price;
        private String store_table_id;
        private String store_table_name;
        private int people_num;

        /**
         * Each entry in detail is one group; with two groups of three and two dishes, a full pass
         * visits detail.get(0).getData() then detail.get(1).getData(), five DishInfo objects in
         * all.
         */
        private List<TimeRelateDishInfo> detail;

        public String getTotal_price() {
            return total_price;
        }

        public OrderData setTotal_price(String total_price) {
            this.total_price = total_price;
            return this;
        }

        public String getStore_table_id() {
            return store_table_id;
        }

        public OrderData setStore_table_id(String store_table_id) {
            this.store_table_id = store_table_id;
            return this;
        }

        public String getStore_table_name() {
            return store_table_name;
        }

        public OrderData setStore_table_name(String store_table_name) {
            this.store_table_name = store_table_name;
            return this;
        }

        public int getPeople_num() {
            return people_num;
        }

        public OrderData setPeople_num(int people_num) {
            this.people_num = people_num;
            return this;
        }

        public List<TimeRelateDishInfo> getDetail() {
            return detail;
        }

        public OrderData setDetail(List<TimeRelateDishInfo> detail) {
            this.detail = detail;
            return this;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public OrderData setOrder_desc(String order_desc) {
            this.order_desc = order_desc;
            return this;
        }
    }

    /**
     * A group of dishes whose create_time and num are kept as strings; canceled_parent_no is an
     * int that is 0 unless set, and the same field name also appears on each DishInfo with no link
     * kept between the two values.
     */
    public static class TimeRelateDishInfo {

        private String create_time;
        private String num;
        private int canceled_parent_no;
        private List<DishInfo> data;

        public List<DishInfo> getData() {
            return data;
        }

        public TimeRelateDishInfo setData(List<DishInfo> data) {
            this.data = data;
            return this;
        }

        public String getNum() {
            return num;
        }

        public TimeRelateDishInfo setNum(String num) {
            this.num = num;
            return this;
        }

        public String getCreate_time() {
            return create_time;
        }

        public TimeRelateDishInfo setCreate_time(String create_time) {
            this.create_time = create_time;
            return this;
        }

        public int getCanceled_parent_no() {
            return canceled_parent_no;
        }

        public TimeRelateDishInfo setCanceled_parent_no(int canceled_parent_no) {
            this.canceled_parent_no = canceled_parent_no;
            return this;
        }
    }

    /**
     * One dish line: num and revoke_num are ints while orig_num and total_amount are strings, so
     * comparing or summing them needs conversion by the caller; the ints are 0 when never set.
     */
    public static class DishInfo {
        private String order_item_no;
        private String sku_id;
        private String sku_name;
        private String total_amount;
        private String img_path;
        private String attributes;
        private String orig_num;
        private int canceled_parent_no;
        private int num;
        private int revoke_num;
        /**
         * take holds TagInfo items and additional_list holds AdditionalInfo items; both stay null
         * until set, so callers iterating them need a null check.
         */
        private List<TagInfo> take;
        private List<AdditionalInfo> additional_list;

        public String getImg_path() {
            return img_path;
        }

        public DishInfo setImg_path(String img_path) {
            this.img_path = img_path;
            return this;
        }

        public String getSku_name() {
            return sku_name;
        }

        public DishInfo setSku_name(String sku_name) {
            this.sku_name = sku_name;
            return this;
        }

        public String getSku_id() {
            return sku_id;
        }

        public DishInfo setSku_id(String sku_id) {
            this.sku_id = sku_id;
            return this;
        }

        public String getOrder_item_no() {
            return order_item_no;
        }

        public DishInfo setOrder_item_no(String order_item_no) {
            this.order_item_no = order_item_no;
            return this;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public DishInfo setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
            return this;
        }

        public int getNum() {
            return num;
        }

        public DishInfo setNum(int num) {
            this.num = num;
            return this;
        }

        public int getRevoke_num() {
            return revoke_num;
        }

        public DishInfo setRevoke_num(int revoke_num) {
            this.revoke_num = revoke_num;
            return this;
        }

        public String getOrig_num() {
            return orig_num;
        }

        public DishInfo setOrig_num(String orig_num) {
            this.orig_num = orig_num;
            return this;
        }

        public String getAttributes() {
            return attributes;
        }

        public DishInfo setAttributes(String attributes) {
            this.attributes = attributes;
            return this;
        }

        public List<TagInfo> getTake() {
            return take;
        }

        public DishInfo setTake(List<TagInfo> take) {
            this.take = take;
            return this;
        }

        public List<AdditionalInfo> getAdditional_list() {
            return additional_list;
        }

        public DishInfo setAdditional_list(List<AdditionalInfo> additional_list) {
            this.additional_list = additional_list;
            return this;
        }

        public int getCanceled_parent_no() {
            return canceled_parent_no;
        }

        public DishInfo setCanceled_parent_no(int canceled_parent_no) {
            this.canceled_parent_no = canceled_parent_no;
            return this;
        }
    }

    /**
     * A sub-item listed under a DishInfo, with its count held as a string, unlike DishInfo.num,
     * which is an int.
     */
    public static class AdditionalInfo {

        private String num;
        private String sku_name;

        public String getSku_name() {
            return sku_name;
        }

        public AdditionalInfo setSku_name(String sku_name) {
            this.sku_name = sku_name;
            return this;
        }

        public String getNum() {
            return num;
        }

        public AdditionalInfo setNum(String num) {
            this.num = num;
            return this;
        }
    }

    /**
     * A single name attached to a DishInfo through its take list.
     */
    public static class TagInfo {

        private String name;

        public String getName() {
            return name;
        }

        public TagInfo setName(String name) {
            this.name = name;
            return this;
        }
    }

}
