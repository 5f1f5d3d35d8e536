package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Query of the dishes that can be added to a menu.
 */
public class RestProductStatusPara extends BaseBean {

    private String menu_id; // 菜单id
    /**
     * Store number as a string.
     */
    private String rest_id; // 门店编号

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public void setRest_id(String rest_id) {
        this.rest_id = rest_id;
    }
}
