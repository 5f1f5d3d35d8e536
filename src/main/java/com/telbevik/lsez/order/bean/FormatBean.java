/*
 * Holds one format option of a product: its sku id, format name and price, all kept as strings.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * 规格列表
 */
public class FormatBean extends BaseBean {

    private String sku_id;
    private String format_name;
    private String price;

    /**
     * Builds a new instance by hand instead of using super.clone. All three fields are immutable
     * strings, so no edit to the copy can reach the original.
     */
    @Override
    public FormatBean clone() {
        FormatBean bean = new FormatBean();
        bean.setFormat_name(format_name);
        bean.setSku_id(sku_id);
        bean.setPrice(price);
        return bean;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getFormat_name() {
        return format_name;
    }

    public void setFormat_name(String format_name) {
        this.format_name = format_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
