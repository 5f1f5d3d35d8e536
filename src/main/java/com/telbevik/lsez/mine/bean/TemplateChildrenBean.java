/*
 * Holds one class id and name together with the product beans listed under it. TemplateProductBean
 * keeps a list of these as its children and reads their names, ids and products.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

public class TemplateChildrenBean extends BaseBean {
  private static final long serialVersionUID = 1L;

  private String class_id;
  private String class_name;
  /**
   * May be null; TemplateProductBean.getAllChildProducts skips such entries.
   */
  private List<TemplateProductBean.ProductBean> product_list;

  public void setClass_id(String class_id) {
    this.class_id = class_id;
  }

  public String getClass_id() {
    return class_id;
  }

  public void setClass_name(String class_name) {
    this.class_name = class_name;
  }

  public String getClass_name() {
    return class_name;
  }

  public void setProduct_list(List<TemplateProductBean.ProductBean> product_list) {
    this.product_list = product_list;
  }

  public List<TemplateProductBean.ProductBean> getProduct_list() {
    return product_list;
  }


}
