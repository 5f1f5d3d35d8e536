/*
 * Holds three identifiers as strings: a store id, a device id and a register id. They have plain
 * accessors and no checks, so any of them may be null until set.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class PrimaryPrinterBean extends BaseBean {
  private String store_id;
  private String device_id;
  private String register_id;

  public String getStore_id() {
    return store_id;
  }

  public void setStore_id(String store_id) {
    this.store_id = store_id;
  }

  public String getDevice_id() {
    return device_id;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public String getRegister_id() {
    return register_id;
  }

  public void setRegister_id(String register_id) {
    this.register_id = register_id;
  }
}
