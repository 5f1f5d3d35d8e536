package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * A store dish that can be added to a menu (getRestProductStatus).
 */
public class RestProductStatusBean extends BaseBean {

    private String id; // 门店菜品id
    /**
     * Goes out as product_id of SaveMenuItemsPara; id goes out as rest_product_id.
     */
    private String source_id; // 商品id
    private String name; // 菜品名
    /**
     * -1 means already in the menu; any other value means it can be added.
     */
    private int saled; // -1 已在菜单中
    private List<SizeBean> size; // 规格

    public String getId() {
        return id;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getName() {
        return name;
    }

    public int getSaled() {
        return saled;
    }

    public List<SizeBean> getSize() {
        return size;
    }

    /**
     * One size of the dish.
     */
    public static class SizeBean extends BaseBean {

        private String size_id; // 规格id
        private String size_name; // 规格名

        public String getSize_id() {
            return size_id;
        }

        public String getSize_name() {
            return size_name;
        }
    }
}
