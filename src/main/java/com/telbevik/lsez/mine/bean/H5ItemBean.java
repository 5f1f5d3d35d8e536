package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * One H5 page of the common config.
 */
public class H5ItemBean extends BaseBean {

    /**
     * Only the address is read from each page entry.
     */
    private String url; // 页面地址

    public String getUrl() {
        return url;
    }
}
