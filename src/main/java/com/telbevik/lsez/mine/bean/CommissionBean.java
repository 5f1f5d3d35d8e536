/*
 * Holds two commission amounts as int fen. TotalCommisionActivity converts total_income to yuan
 * for display.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Commission totals, in fen.
 */
public class CommissionBean extends BaseBean {

    private int total_income; // 累计收入(分)
    private int total_balance; // 可提现余额(分)

    public int getTotal_income() {
        return total_income;
    }

    public int getTotal_balance() {
        return total_balance;
    }
}
