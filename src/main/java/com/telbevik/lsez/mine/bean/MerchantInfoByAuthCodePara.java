/*
 * Carries one code string, fixed at construction, with no accessors.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class MerchantInfoByAuthCodePara extends BaseBean {
  private String code;

  public MerchantInfoByAuthCodePara(String code) {
    this.code = code;
  }
}
