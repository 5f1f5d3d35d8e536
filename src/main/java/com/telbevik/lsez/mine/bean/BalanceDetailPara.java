package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Query of the balance and share-income lists; dates as shown on the page, page from "1".
 */
public class BalanceDetailPara extends BaseBean {

    /**
     * Only setters: the para is filled and sent, never read back here.
     */
    private String startDate; // 开始日期
    private String endDate; // 结束日期
    private String page; // 页码

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
