/*
 * Holds the bank card, branch and certificate fields of one account record as strings, and reports
 * each edit to a single optional listener. Every setter stores its value, then calls onModify on
 * the weakly held listener when ObjectUtils.checkNonNull accepts the reference, and returns this
 * so setter calls can be chained.
 */
package com.telbevik.lsez.mine.bean.certification;

import com.telbevik.lsez.common.listener.OnModifyListener;
import com.telbevik.lsez.common.utils.ObjectUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class BankCardParam implements Serializable {

    /**
     * All fields are plain strings that no setter validates; a null or empty value is stored as
     * given and still triggers notification.
     */
    private String bankCardNo;
    private String bankCertName;
    private String accountType;
    private String contactLine;//联行号
    private String branchName;
    private String branchProvince;
    private String branchCity;

    private String certType;
    private String certNo;
    private String certHolderAddress;

    public String getBankCardNo() {
        return bankCardNo;
    }

    /**
     * Notification follows the assignment, so a listener that reads getBankCardNo() inside
     * onModify already sees the new value; every setter below keeps this same order.
     */
    public BankCardParam setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
        // checkNonNull(WeakReference) checks the referent, so a collected listener is not
        // notified; a listener must stay strongly held elsewhere while this bean is edited.
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getBankCertName() {
        return bankCertName;
    }

    public BankCardParam setBankCertName(String bankCertName) {
        this.bankCertName = bankCertName;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }


    public String getAccountType() {
        return accountType;
    }

    public BankCardParam setAccountType(String accountType) {
        this.accountType = accountType;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getContactLine() {
        return contactLine;
    }

    public BankCardParam setContactLine(String contactLine) {
        this.contactLine = contactLine;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public BankCardParam setBranchName(String branchName) {
        this.branchName = branchName;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getBranchProvince() {
        return branchProvince;
    }

    public BankCardParam setBranchProvince(String branchProvince) {
        this.branchProvince = branchProvince;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getBranchCity() {
        return branchCity;
    }

    public BankCardParam setBranchCity(String branchCity) {
        this.branchCity = branchCity;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getCertType() {
        return certType;
    }

    public BankCardParam setCertType(String certType) {
        this.certType = certType;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getCertNo() {
        return certNo;
    }

    public BankCardParam setCertNo(String certNo) {
        this.certNo = certNo;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getCertHolderAddress() {
        return certHolderAddress;
    }

    /**
     * Each of the ten setters fires the same parameterless onModify, so a listener learns that
     * something changed but not which field or what the old value was.
     */
    public BankCardParam setCertHolderAddress(String certHolderAddress) {
        this.certHolderAddress = certHolderAddress;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    /**
     * Held weakly, so this bean alone does not keep the listener reachable. Being transient, it is
     * left out of serialization and is null in a deserialized copy until setOnModifyListener is
     * called again.
     */
    private transient WeakReference<OnModifyListener> onModifyListener;

    /**
     * Each call replaces the earlier reference, so only one listener is notified. Passing null
     * yields a non-null reference whose get() is null, and setters then notify no one.
     */
    public void setOnModifyListener(OnModifyListener listener) {
        onModifyListener = new WeakReference<>(listener);
    }
}
