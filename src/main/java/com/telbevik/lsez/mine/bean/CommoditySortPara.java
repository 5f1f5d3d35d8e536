package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * New order of the dishes of one menu group.
 */
public class CommoditySortPara extends BaseBean {

    private String class_id; // 菜单组id
    /**
     * The list order is the new order: the first id becomes the first dish of the group.
     */
    private List<String> product_ids; // 按新顺序排列的菜品id

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setProduct_ids(List<String> product_ids) {
        this.product_ids = product_ids;
    }
}
