package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Address of the wallet H5 page.
 */
public class WalletUrlBean extends BaseBean {

    /**
     * Address of the page, used as it comes.
     */
    private String url; // 钱包页面地址

    public String getUrl() {
        return url;
    }
}
