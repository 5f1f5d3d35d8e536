/*
 * Holds one trade number string. The field is package-private, so code in the same package may
 * read it directly.
 */
package com.telbevik.lsez.mine.bean;

import java.io.Serializable;

public class WithdrawBean implements Serializable {
    String thirdTradeNo;//第三方交易号
    public String getThirdTradeNo() {
        return thirdTradeNo;
    }

    public void setThirdTradeNo(String thirdTradeNo) {
        this.thirdTradeNo = thirdTradeNo;
    }
}
