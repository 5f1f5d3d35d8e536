/*
 * Holds one dish category from the sell-out list response: its id, name, image host and products.
 * Setters return this for chaining, except Product.setChannel_id, which returns nothing. Product
 * is a non-static inner class, so each instance belongs to an enclosing group object. picUrl is
 * filled in by SellOutListActivity.loadData from the group's img_host and the product's pic.
 */
package com.telbevik.lsez.sellout.bean;

import java.util.List;

public class SellOutDishGroupData {

    private String class_id;
    private String class_name;
    /**
     * Prefix shared by the group's products; loadData joins it to each pic with a slash.
     */
    private String img_host;
    private List<Product> products;

    public String getClass_id() {
        return class_id;
    }

    public SellOutDishGroupData setClass_id(String class_id) {
        this.class_id = class_id;
        return this;
    }

    public String getClass_name() {
        return class_name;
    }

    public SellOutDishGroupData setClass_name(String class_name) {
        this.class_name = class_name;
        return this;
    }

    public String getImg_host() {
        return img_host;
    }

    public SellOutDishGroupData setImg_host(String img_host) {
        this.img_host = img_host;
        return this;
    }

    public List<Product> getProducts() {
        return products;
    }

    public SellOutDishGroupData setProducts(List<Product> products) {
        this.products = products;
        return this;
    }

    /**
     * Being non-static, a Product can only be created through an enclosing SellOutDishGroupData
     * instance.
     */
    public class Product {
        private int channel_id;
        private String id;//商品ID
        private String mix_price; //金额
        private String name; //商品名称
        private String pic; //商品图片
        /**
         * Built in loadData from the group's img_host, so it stays null for a product read outside
         * that loop.
         */
        private String picUrl; //商品图片url
        private String unit_name; //单位

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public String getId() {
            return id;
        }

        public Product setId(String id) {
            this.id = id;
            return this;
        }

        public String getPic() {
            return pic;
        }

        public Product setPic(String pic) {
            this.pic = pic;
            return this;
        }

        public String getName() {
            return name;
        }

        public Product setName(String name) {
            this.name = name;
            return this;
        }

        public String getMix_price() {
            return mix_price;
        }

        public Product setMix_price(String mix_price) {
            this.mix_price = mix_price;
            return this;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public Product setUnit_name(String unit_name) {
            this.unit_name = unit_name;
            return this;
        }

        /**
         * Returns this so calls can be chained.
         */
        public Product setPicUrl(String url){
            this.picUrl = url;
            return this;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
