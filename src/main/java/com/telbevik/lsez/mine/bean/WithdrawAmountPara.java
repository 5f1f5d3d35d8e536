/*
 * Carries one amount as a string with plain accessors. Nothing here parses it or checks that it is
 * positive.
 */
package com.telbevik.lsez.mine.bean;

import java.io.Serializable;

public class WithdrawAmountPara implements Serializable {
    /**
     * 提现金额
     */
    String withdrawAmount;

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
