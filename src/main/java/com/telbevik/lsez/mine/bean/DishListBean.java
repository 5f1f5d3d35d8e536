/*
 * Wraps dishes parsed from JSON: the key list fills data and img_host carries the image host
 * string, and each stays null when its key is missing.
 */
package com.telbevik.lsez.mine.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DishListBean {

    @Expose
    @SerializedName(value = "list")
    private List<DishBean> data;

    public void setData(List<DishBean> data) {
        this.data = data;
    }

    public List<DishBean> getData() {
        return data;
    }

    @Expose
    @SerializedName(value = "img_host")
    private String img_host;

    public String getImg_host() {
        return img_host;
    }

    public void setImg_host(String img_host) {
        this.img_host = img_host;
    }
}
