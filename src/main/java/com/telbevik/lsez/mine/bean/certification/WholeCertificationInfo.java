/*
 * Top-level container for a certification submission: an edit mode, the merchant info, withdrawal
 * bank card info, a photo list and an auth code. Its getters for the nested objects and the list
 * create empty instances on first access, so callers can fill them in place without null checks.
 */
package com.telbevik.lsez.mine.bean.certification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WholeCertificationInfo implements Serializable {

    /**
     * Starts as add, so getEditType returns null only after an explicit setEditType(null).
     */
    private CertificationEditType editType = CertificationEditType.add;

    public enum CertificationEditType {
        add("添加"),
        reEdit("审核失败重新编辑信息"),
        modify("审核成功后修改信息");

        String desc;

        CertificationEditType(String desc) {
            this.desc = desc;
        }
    }

    public CertificationEditType getEditType() {
        return editType;
    }

    public WholeCertificationInfo setEditType(CertificationEditType editType) {
        this.editType = editType;
        return this;
    }

    private MerchantCertificationInfo info;

    private WithDrawBankCardInfoBean withdraw_bank_card_info;

    public WithDrawBankCardInfoBean getWithdraw_bank_card_info() {
        if (withdraw_bank_card_info == null) {
            withdraw_bank_card_info = new WithDrawBankCardInfoBean();
        }
        return withdraw_bank_card_info;
    }

    public MerchantCertificationInfo getInfo() {
        if (info == null) {
            info = new MerchantCertificationInfo();
        }
        return info;
    }

    public WholeCertificationInfo setInfo(MerchantCertificationInfo info) {
        this.info = info;
        return this;
    }

    private List<PhotoInfo> photo_list;

    public List<PhotoInfo> getPhoto_list() {
        if (photo_list == null) {
            photo_list = new ArrayList<>();
        }
        return photo_list;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through.
     * Passing null makes the next getPhoto_list() return a new empty list.
     */
    public WholeCertificationInfo setPhoto_list(List<PhotoInfo> photo_list) {
        this.photo_list = photo_list;
        return this;
    }

    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public WholeCertificationInfo setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }
}
