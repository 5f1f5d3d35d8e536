package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * One add-on (加料) of a menu dish; num is how many the customer picked.
 */
public class AdditionalItemBean extends BaseBean {

    private String sku_id; // 加料sku id
    private String name; // 名称
    private String price; // 单价
    private int num; // 已选数量

    public String getSku_id() {
        return sku_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public AdditionalItemBean clone() {
        // A new object with every field copied, so changing num on the copy leaves the original
        // untouched.
        AdditionalItemBean info = new AdditionalItemBean();
        info.sku_id = sku_id;
        info.name = name;
        info.price = price;
        info.num = num;
        return info;
    }

    /**
     * Same add-on with the same count, so two cart lines whose add-ons are equal can merge.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdditionalItemBean)) {
            return false;
        }
        AdditionalItemBean src = (AdditionalItemBean) o;
        // Only sku_id and num are compared; name and price are ignored. An add-on without sku_id
        // equals nothing but itself.
        return sku_id != null && sku_id.equals(src.sku_id) && num == src.num;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal add-ons hash alike. A null sku_id counts as
        // 0.
        return (sku_id == null ? 0 : sku_id.hashCode()) * 31 + num;
    }
}
