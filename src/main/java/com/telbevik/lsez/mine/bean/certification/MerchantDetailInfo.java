/*
 * Holds a merchant's contact, address, legal-person and licence details, with photo fields kept as
 * strings. Nine setters call onModify on a weakly held listener after storing their value: contact
 * mobile and name, legal person, principal mobile, principal cert number and principal person,
 * both cert photos, and the industry licence photo. The other setters only assign. Most setters
 * return this for chaining, while setShopEntrancePhoto and setPrincipalCertType return void.
 */
package com.telbevik.lsez.mine.bean.certification;

import com.telbevik.lsez.common.listener.OnModifyListener;
import com.telbevik.lsez.common.utils.ObjectUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class MerchantDetailInfo implements Serializable {

    private String alias;
    private String contactMobile;
    private String contactName;

    public String getShopEntrancePhoto() {
        return shopEntrancePhoto;
    }

    /**
     * Returns void and does not notify, so it cannot sit in a setter chain and a change made here
     * goes unreported.
     */
    public void setShopEntrancePhoto(String shopEntrancePhoto) {
        this.shopEntrancePhoto = shopEntrancePhoto;
    }

    private String shopEntrancePhoto;  //店铺门面照片  商铺门头照
    public String getAlias() {
        return alias;
    }

    public MerchantDetailInfo setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    /**
     * The assignment happens before notification, so onModify already sees the new contact mobile
     * through the getter.
     */
    public MerchantDetailInfo setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getContactName() {
        return contactName;
    }

    public MerchantDetailInfo setContactName(String contactName) {
        this.contactName = contactName;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    /**
     * Province, city and district are separate strings, and nothing here checks that they agree
     * with one another.
     */
    private String province;//省
    private String city;//市
    private String district;//区
    private String address;
    private String servicePhoneNo;
    private String email;
    private String legalPerson;//法人姓名
    private String principalMobile;
    private String principalCertType;
    private String principalCertNo;
    private String principalPerson;
    private String bussAuthNum; //营业执照号
    private String CertOrgCode;
    private String certPhotoA;//法人身份证正
    private String certPhotoB;
    private String licensePhoto; //营业执照照片
    private String industryLicensePhoto; //行业资质证照片id
    private String prgPhoto;
    private String shopPhoto; //签约门店照片
    private String otherPhoto;


    public String getProvince() {
        return province;
    }

    /**
     * The setters for province, city, district, address, service phone and email only assign, so a
     * listener on this bean is not told when they change.
     */
    public MerchantDetailInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public MerchantDetailInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public MerchantDetailInfo setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public MerchantDetailInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getServicePhoneNo() {
        return servicePhoneNo;
    }

    public MerchantDetailInfo setServicePhoneNo(String servicePhoneNo) {
        this.servicePhoneNo = servicePhoneNo;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public MerchantDetailInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public MerchantDetailInfo setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getPrincipalMobile() {
        return principalMobile;
    }

    public MerchantDetailInfo setPrincipalMobile(String principalMobile) {
        this.principalMobile = principalMobile;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getPrincipalCertType() {
        return principalCertType;
    }

    /**
     * Unlike setPrincipalCertNo, this setter neither notifies nor returns this, so changing only
     * the cert type raises no onModify.
     */
    public void setPrincipalCertType(String principalCertType) {
        this.principalCertType = principalCertType;
    }

    public String getPrincipalCertNo() {
        return principalCertNo;
    }

    public MerchantDetailInfo setPrincipalCertNo(String principalCertNo) {
        this.principalCertNo = principalCertNo;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getPrincipalPerson() {
        return principalPerson;
    }

    public MerchantDetailInfo setPrincipalPerson(String principalPerson) {
        this.principalPerson = principalPerson;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getBussAuthNum() {
        return bussAuthNum;
    }

    /**
     * The licence number, organisation code, licence photo and the prg, shop and other photo
     * setters only assign. Among the photo setters after the cert photos, only
     * setIndustryLicensePhoto notifies.
     */
    public MerchantDetailInfo setBussAuthNum(String bussAuthNum) {
        this.bussAuthNum = bussAuthNum;
        return this;
    }

    public String getCertOrgCode() {
        return CertOrgCode;
    }

    /**
     * The field is named CertOrgCode with a capital C, so the parameter certOrgCode does not
     * shadow it and needs no this.
     */
    public MerchantDetailInfo setCertOrgCode(String certOrgCode) {
        CertOrgCode = certOrgCode;
        return this;
    }

    public String getCertPhotoA() {
        return certPhotoA;
    }

    /**
     * Both cert photo setters notify, so replacing either photo triggers onModify once per call.
     */
    public MerchantDetailInfo setCertPhotoA(String certPhotoA) {
        this.certPhotoA = certPhotoA;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getCertPhotoB() {
        return certPhotoB;
    }

    public MerchantDetailInfo setCertPhotoB(String certPhotoB) {
        this.certPhotoB = certPhotoB;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public MerchantDetailInfo setLicensePhoto(String licensePhoto) {
        this.licensePhoto = licensePhoto;
        return this;
    }

    public String getIndustryLicensePhoto() {
        return industryLicensePhoto;
    }

    public MerchantDetailInfo setIndustryLicensePhoto(String industryLicensePhoto) {
        this.industryLicensePhoto = industryLicensePhoto;
        if (ObjectUtils.checkNonNull(onModifyListener)) {
            onModifyListener.get().onModify();
        }
        return this;
    }

    public String getPrgPhoto() {
        return prgPhoto;
    }

    public MerchantDetailInfo setPrgPhoto(String prgPhoto) {
        this.prgPhoto = prgPhoto;
        return this;
    }

    public String getShopPhoto() {
        return shopPhoto;
    }

    public MerchantDetailInfo setShopPhoto(String shopPhoto) {
        this.shopPhoto = shopPhoto;
        return this;
    }

    public String getOtherPhoto() {
        return otherPhoto;
    }

    public MerchantDetailInfo setOtherPhoto(String otherPhoto) {
        this.otherPhoto = otherPhoto;
        return this;
    }

    /**
     * Weak and transient, like the listener in BankCardParam. It does not keep the listener
     * reachable, and it is null after deserialization until setOnModifyListener runs again.
     */
    private transient WeakReference<OnModifyListener> onModifyListener;


    /**
     * Each call replaces the previous reference, so only the last listener passed is notified. The
     * bank card bean holds its own separate listener, which must be set on its own.
     */
    public void setOnModifyListener(OnModifyListener listener) {
        onModifyListener = new WeakReference<>(listener);
    }
}
