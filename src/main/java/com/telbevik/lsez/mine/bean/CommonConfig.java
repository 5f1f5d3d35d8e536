/*
 * Groups a menu configuration and an H5 path bean into one holder, with plain getters and setters.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class CommonConfig extends BaseBean {
    private GlobalMenuConfig menu;
    private H5Bean h5_url_path;

    public GlobalMenuConfig getMenu() {
        return menu;
    }

    public void setMenu(GlobalMenuConfig menu) {
        this.menu = menu;
    }

    public H5Bean getH5_url_path() {
        return h5_url_path;
    }

    public void setH5_url_path(H5Bean h5_url_path) {
        this.h5_url_path = h5_url_path;
    }
}
