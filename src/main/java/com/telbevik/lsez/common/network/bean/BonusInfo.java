/*
 * Holds five values with a getter and a chaining setter for each; every setter stores its argument
 * and returns the same object, so several values can be set in one expression. Amounts are kept as
 * strings, so no parsing or arithmetic happens here.
 */
package com.telbevik.lsez.common.network.bean;

import java.util.List;

public class BonusInfo {
    private String award_url;
    private String activity_pic;
    private String total_amount;
    private String remained_amount;
    /**
     * The list is stored by reference, so changes the caller later makes to it are seen through
     * getList.
     */
    private List<String> list;

    public String getAward_url() {
        return award_url;
    }

    public BonusInfo setAward_url(String award_url) {
        this.award_url = award_url;
        return this;
    }

    public String getActivity_pic() {
        return activity_pic;
    }

    public BonusInfo setActivity_pic(String activity_pic) {
        this.activity_pic = activity_pic;
        return this;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public BonusInfo setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
        return this;
    }

    public String getRemained_amount() {
        return remained_amount;
    }

    public BonusInfo setRemained_amount(String remained_amount) {
        this.remained_amount = remained_amount;
        return this;
    }

    public List<String> getList() {
        return list;
    }

    public BonusInfo setList(List<String> list) {
        this.list = list;
        return this;
    }
}
