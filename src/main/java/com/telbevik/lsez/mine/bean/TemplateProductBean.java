/*
 * Models a class with its own id, name and products, plus an optional list of child classes, each
 * a TemplateChildrenBean. The three getAllChild methods walk the children in list order. Each
 * returns a new list, which is empty when there are no children. ProductBean is the per-product
 * record used at both levels and carries a boolean isAdd flag.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TemplateProductBean extends BaseBean {

  private static final long serialVersionUID = 2L;

  /**
   * True for any non-null children list, so an empty list still counts as having children.
   */
  public boolean isHasChildren(){
    return children != null;
  }

  /**
   * Adds one entry per child and keeps nulls, so the result lines up by index with
   * getAllChildClassIds.
   */
  public List<String> getAllChildTitles(){
    List<String> list = new ArrayList<>();
    if(children != null && children.size() > 0){
      for(TemplateChildrenBean bean : children){
        list.add(bean.getClass_name());
      }
    }
    return list;
  }

  public List<String> getAllChildClassIds(){
    List<String> list = new ArrayList<>();
    if(children != null && children.size() > 0){
      for(TemplateChildrenBean bean : children){
        list.add(bean.getClass_id());
      }
    }
    return list;
  }

  /**
   * Flattens the children's product lists, skipping null or empty ones: children holding 2, 0 and
   * 3 products give 5 entries, in that order. The list is new, but the ProductBean objects are the
   * same ones, so setAdd on a returned item also changes it in the child.
   */
  public List<ProductBean> getAllChildProducts(){
    List<ProductBean> list = new ArrayList<>();
    if(children != null && children.size() > 0){
      for(TemplateChildrenBean bean : children){
        if(bean.getProduct_list() != null && bean.getProduct_list().size()>0){
          list.addAll(bean.getProduct_list());
        }
      }
    }
    return list;
  }

  private List<TemplateChildrenBean> children;
  public List<TemplateChildrenBean> getChildren(){ return children; }
  public void setChildren(List<TemplateChildrenBean> children){ this.children = children; }

  private String class_id;
  public String getClass_id(){ return class_id; }
  public void setClass_id(String class_id){ this.class_id = class_id; }

  private String class_name;
  public String getClass_name(){ return class_name; }
  public void setClass_name(String class_name){ this.class_name = class_name; }

  private List<ProductBean> product_list;
  public List<ProductBean> getProduct_list(){ return product_list; }
  public void setProduct_list(List<ProductBean> product_list){ this.product_list = product_list; }



  public static class ProductBean extends BaseBean{
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String initials;
    private String pinyin;
    private String pic;

    /**
     * Starts false and is changed only through setAdd.
     */
    private boolean isAdd = false;

    public boolean isAdd() {
      return isAdd;
    }

    public void setAdd(boolean add) {
      isAdd = add;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getPinyin() {
      return pinyin;
    }

    public void setPinyin(String pinyin) {
      this.pinyin = pinyin;
    }

    public String getPic() {
      return pic;
    }

    public void setPic(String pic) {
      this.pic = pic;
    }

    public String getInitials() {
      return initials;
    }

    public void setInitials(String initials) {
      this.initials = initials;
    }
  }

}
