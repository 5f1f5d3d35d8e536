package com.telbevik.lsez.login.Bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * One store the account may enter, as listed on the select-store page.
 */
public class StoreItemBean extends BaseBean {

    /**
     * Here store_id is an int, while StoreInfoBean.store_id is a String, so convert before
     * comparing them.
     */
    private int store_id; // 门店编号
    private String store_name; // 门店名称
    private String address; // 地址
    /**
     * Only 1 means already registered. Any other value is treated as not registered.
     */
    private int is_registered_mjt; // 1 已开通; 0 未开通, 选中时先 registerMcStore
    private String role_name; // 在该店的角色

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_registered_mjt() {
        return is_registered_mjt;
    }

    public String getRole_name() {
        return role_name;
    }
}
