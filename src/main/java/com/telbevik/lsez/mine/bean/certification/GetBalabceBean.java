/*
 * Carries four integer balance figures, each a plain field with a getter and a void setter, so
 * unlike the certification beans its setters cannot be chained.
 */
package com.telbevik.lsez.mine.bean.certification;

import java.io.Serializable;

public class GetBalabceBean implements Serializable {

    /**
     * The fields are primitive ints, so any figure that was never set reads as 0 rather than null.
     */
    private int bal_freeze; // 未到账
    private int bal_prepay; // 冲抵款
    private int balance;  // 账户余额
    private int bal_rebate; // 返利余额
    public int getBal_rebate() {
        return bal_rebate;
    }

    public void setBal_rebate(int bal_rebate) {
        this.bal_rebate = bal_rebate;
    }

    public int getBal_freeze() {
        return bal_freeze;
    }

    public void setBal_freeze(int bal_freeze) {
        this.bal_freeze = bal_freeze;
    }

    public int getBal_prepay() {
        return bal_prepay;
    }

    public void setBal_prepay(int bal_prepay) {
        this.bal_prepay = bal_prepay;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
