package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Answer of a dish picture upload: icon_name is the stored key kept in DishBean.pic, url the
 * address to show.
 */
public class UploadFileResultBean extends BaseBean {

    /**
     * The key stored in DishBean.pic; url is only for showing the picture now.
     */
    private String icon_name; // 图片key
    private String url; // 图片地址

    public String getIcon_name() {
        return icon_name;
    }

    public String getUrl() {
        return url;
    }
}
