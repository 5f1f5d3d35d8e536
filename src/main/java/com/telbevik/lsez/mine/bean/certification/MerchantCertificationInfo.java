/*
 * Groups a merchant's name, type and code with its detail bean and its bank card bean. The getters
 * create either nested bean lazily, so callers can write into getMerchantDetail() or
 * getBankCardParam() without a null check.
 */
package com.telbevik.lsez.mine.bean.certification;

import java.io.Serializable;

public class MerchantCertificationInfo implements Serializable {

    private String merchantName;
    private String merchantType;
    private String wx_code;

    public String getMerchantName() {
        return merchantName;
    }

    public MerchantCertificationInfo setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public MerchantCertificationInfo setMerchantType(String merchantType) {
        this.merchantType = merchantType;
        return this;
    }

    private MerchantDetailInfo merchantDetail;

    /**
     * A bean created here has no listener attached, so setOnModifyListener must be called on it
     * before its setters report edits. Passing null to setMerchantDetail makes the next call
     * create a fresh, empty bean.
     */
    public MerchantDetailInfo getMerchantDetail() {
        if (merchantDetail == null) {
            merchantDetail = new MerchantDetailInfo();
        }
        return merchantDetail;
    }

    public MerchantCertificationInfo setMerchantDetail(MerchantDetailInfo merchantDetail) {
        this.merchantDetail = merchantDetail;
        return this;
    }

    private BankCardParam bankCardParam;

    public BankCardParam getBankCardParam() {
        if (bankCardParam == null) {
            bankCardParam = new BankCardParam();
        }
        return bankCardParam;
    }

    public MerchantCertificationInfo setBankCardParam(BankCardParam bankCardParam) {
        this.bankCardParam = bankCardParam;
        return this;
    }

    public String getWx_code() {
        return wx_code;
    }

    public void setWx_code(String wx_code) {
        this.wx_code = wx_code;
    }
}
