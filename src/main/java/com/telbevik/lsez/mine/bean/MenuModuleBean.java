/*
 * Describes one menu module node: its id, name, code, parent id, an ordering value and a flag
 * string, plus a map of child item beans keyed by string. All values are set at once through the
 * all-field constructor or later through setters. Nothing here validates them or links parent_id
 * to any other node.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.LinkedHashMap;

public class MenuModuleBean extends BaseBean {
  private String id;
  private String module_name;
  private String code;
  private String parent_id;
  private String is_include_subnode;
  /**
   * Stored as text, so sorting by it needs a numeric parse: in plain string order "10" comes
   * before "9".
   */
  private String list_order;
  /**
   * LinkedHashMap keeps child entries in insertion order, so iterating sub_node yields them in the
   * order they were put or parsed, not sorted by key.
   */
  private LinkedHashMap<String, MenuItemModuleBean> sub_node;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getModule_name() {
    return module_name;
  }

  public void setModule_name(String module_name) {
    this.module_name = module_name;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getParent_id() {
    return parent_id;
  }

  public void setParent_id(String parent_id) {
    this.parent_id = parent_id;
  }

  public String getIs_include_subnode() {
    return is_include_subnode;
  }

  public void setIs_include_subnode(String is_include_subnode) {
    this.is_include_subnode = is_include_subnode;
  }

  public String getList_order() {
    return list_order;
  }

  public void setList_order(String list_order) {
    this.list_order = list_order;
  }

  public LinkedHashMap<String, MenuItemModuleBean> getSub_node() {
    return sub_node;
  }

  public void setSub_node(LinkedHashMap<String, MenuItemModuleBean> sub_node) {
    this.sub_node = sub_node;
  }

  public MenuModuleBean(String id, String module_name, String code, String parent_id
      , String is_include_subnode, String list_order, LinkedHashMap<String, MenuItemModuleBean> sub_node) {
    this.id = id;
    this.module_name = module_name;
    this.code = code;
    this.parent_id = parent_id;
    this.is_include_subnode = is_include_subnode;
    this.list_order = list_order;
    this.sub_node = sub_node;
  }
}
