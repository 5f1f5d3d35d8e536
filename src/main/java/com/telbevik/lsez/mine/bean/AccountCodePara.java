/*
 * Request parameters pairing a business type with a mobile number, set only by the constructor.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class AccountCodePara extends BaseBean{
    private String biz_type;
    private String mobile;

    public AccountCodePara(String biz_type, String mobile) {
        this.biz_type = biz_type;
        this.mobile = mobile;
    }
}
