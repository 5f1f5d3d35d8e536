package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Query of the dishes of one menu group.
 */
public class MenucuisinePara extends BaseBean {

    /**
     * The menu group whose dishes are asked for.
     */
    private String id; // 菜单组id

    public void setId(String id) {
        this.id = id;
    }
}
