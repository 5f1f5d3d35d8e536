/*
 * Groups printer lists two levels deep: the top bean holds a qiantai object and a houchu object,
 * and each of those holds a lanya list and a wangluo list of Printer rows. The two nested classes
 * have the same shape but are separate types, so code that takes one group cannot take the other.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.lsez.common.db.table.Printer;

import java.util.List;

public class PrinterDataBean extends BaseBean {
  private Qiantai qiantai;
  private Houchu houchu;

  public Qiantai getQiantai() {
    return qiantai;
  }

  public void setQiantai(Qiantai qiantai) {
    this.qiantai = qiantai;
  }

  public Houchu getHouchu() {
    return houchu;
  }

  public void setHouchu(Houchu houchu) {
    this.houchu = houchu;
  }

  /**
   * Static nested, so instances can be built without an outer PrinterDataBean. Either list stays
   * null until it is set.
   */
  public static class Houchu extends BaseBean {
    private List<Printer> lanya;
    private List<Printer> wangluo;

    public List<Printer> getLanya() {
      return lanya;
    }

    public void setLanya(List<Printer> lanya) {
      this.lanya = lanya;
    }

    public List<Printer> getWangluo() {
      return wangluo;
    }

    public void setWangluo(List<Printer> wangluo) {
      this.wangluo = wangluo;
    }
  }

  public static class Qiantai extends BaseBean {
    private List<Printer> lanya;
    private List<Printer> wangluo;

    public List<Printer> getLanya() {
      return lanya;
    }

    public void setLanya(List<Printer> lanya) {
      this.lanya = lanya;
    }

    public List<Printer> getWangluo() {
      return wangluo;
    }

    public void setWangluo(List<Printer> wangluo) {
      this.wangluo = wangluo;
    }
  }

}
