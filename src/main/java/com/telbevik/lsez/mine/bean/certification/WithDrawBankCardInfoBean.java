/*
 * Holds the withdrawal bank card as display names paired with codes. Province, city and bank each
 * have a name with a getter and a code with only a setter. The branch name stands alone.
 */
package com.telbevik.lsez.mine.bean.certification;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * The bank card withdrawals go to, part of WholeCertificationInfo. bank_type is the bank's
 * name as shown, bank_code its code from bank.json.
 */
public class WithDrawBankCardInfoBean extends BaseBean {

    private String bank_province; // 开户行省份
    private String bank_city; // 开户行城市
    /**
     * The codes are only written in this class. Set each together with its name, such as
     * bank_province with province_code, so both describe the same place.
     */
    private String province_code; // 省份编码
    private String city_code; // 城市编码
    private String bank_type; // 开户银行
    private String bank_code; // 银行编码
    private String branch_bank_name; // 支行名称

    public String getBank_province() {
        return bank_province;
    }

    public void setBank_province(String bank_province) {
        this.bank_province = bank_province;
    }

    public String getBank_city() {
        return bank_city;
    }

    public void setBank_city(String bank_city) {
        this.bank_city = bank_city;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBranch_bank_name() {
        return branch_bank_name;
    }

    public void setBranch_bank_name(String branch_bank_name) {
        this.branch_bank_name = branch_bank_name;
    }
}
