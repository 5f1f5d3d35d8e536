package com.telbevik.lsez.login.Bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * The store the employee works in, cached with the login.
 */
public class StoreInfoBean extends BaseBean {

    private String id; // 门店id
    /**
     * This is the store number shown as 门店ID on the account page. It is not the same value as id.
     */
    private String store_id; // 门店编号, sent as store_id / rest_id
    private String name; // 门店名称

    public String getId() {
        return id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getName() {
        return name;
    }
}
