/*
 * Holds the store's menu rules. The JSON key rule fills menuConfigBean, which GlobalConfig walks
 * for its feature checks, and the only constructor takes that bean directly.
 */
package com.telbevik.lsez.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.telbevik.lsez.common.base.BaseBean;

public class GlobalStoreConfig extends BaseBean {

    @SerializedName("rule")
    private MenuConfigBean menuConfigBean;


    public MenuConfigBean getMenuConfigBean() {
        return menuConfigBean;
    }

    public void setMenuConfigBean(MenuConfigBean menuConfigBean) {
        this.menuConfigBean = menuConfigBean;
    }

    public GlobalStoreConfig(MenuConfigBean menuConfigBean) {
        this.menuConfigBean = menuConfigBean;
    }

}
