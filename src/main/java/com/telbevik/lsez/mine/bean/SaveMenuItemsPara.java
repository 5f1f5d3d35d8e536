package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * Request that adds one store dish, with its size prices, to a menu group.
 */
public class SaveMenuItemsPara extends BaseBean {

    private String menu_id; // 菜单id
    private String product_id; // 商品id
    private String rest_product_id; // 门店菜品id
    private String product_name; // 菜品名
    /**
     * Sent as a string.
     */
    private String sort_seq; // 排序
    private ShowStyleBean show_style; // 展示位置
    /**
     * Has a getter so the size prices can be read back after they are set.
     */
    private List<SizesBean> sizes; // 各规格价格
    /**
     * Tags go with the dish as id and name pairs.
     */
    private List<MenuTagsBean> menu_tags; // 菜品标签

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRest_product_id(String rest_product_id) {
        this.rest_product_id = rest_product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSort_seq(String sort_seq) {
        this.sort_seq = sort_seq;
    }

    public void setShow_style(ShowStyleBean show_style) {
        this.show_style = show_style;
    }

    public List<SizesBean> getSizes() {
        return sizes;
    }

    public void setSizes(List<SizesBean> sizes) {
        this.sizes = sizes;
    }

    public void setMenu_tags(List<MenuTagsBean> menu_tags) {
        this.menu_tags = menu_tags;
    }

    /**
     * Where the dish shows: the ids of its menu groups.
     */
    public static class ShowStyleBean extends BaseBean {

        /**
         * Ids of the menu groups the dish shows in; one dish may show in several groups.
         */
        private List<String> menu_group; // 菜单组id

        public void setMenu_group(List<String> menu_group) {
            this.menu_group = menu_group;
        }
    }

    /**
     * Price of one size, as a string like "12.00".
     */
    public static class SizesBean extends BaseBean {

        /**
         * size_id has only a setter: it is sent, never read back here.
         */
        private String size_id; // 规格id
        private String size_name; // 规格名
        /**
         * A decimal string such as "12.00", not fen.
         */
        private String price; // 价格

        public void setSize_id(String size_id) {
            this.size_id = size_id;
        }

        public String getSize_name() {
            return size_name;
        }

        public void setSize_name(String size_name) {
            this.size_name = size_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * A tag of the dish.
     */
    public static class MenuTagsBean extends BaseBean {

        /**
         * Write-only, like the rest of the request.
         */
        private String id; // 标签id
        private String name; // 标签名

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
