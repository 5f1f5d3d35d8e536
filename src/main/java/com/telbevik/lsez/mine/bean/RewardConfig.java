/*
 * Holds one switch value as a string, with a toString for display.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class RewardConfig extends BaseBean {

  /**
   * 提现功能开关
   */
  private String withdraw_switch;

  public String getWithdraw_switch() {
    return withdraw_switch;
  }

  public void setWithdraw_switch(String withdraw_switch) {
    this.withdraw_switch = withdraw_switch;
  }

  /**
   * Prints the switch inside quotes; a null value shows as 'null' within them.
   */
  @Override
  public String toString() {
    return "RewardConfig{" +
        "withdraw_switch='" + withdraw_switch + '\'' +
        '}';
  }
}
