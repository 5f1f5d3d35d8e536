package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * A menu group of the menu page; flag marks the selected one.
 */
public class MenuGroupListBean extends BaseBean {

    private String id; // 菜单组id
    private String name; // 菜单组名
    private boolean flag; // 当前选中

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Page state set with setFlag; id and name have no setters and come only from the answer.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
