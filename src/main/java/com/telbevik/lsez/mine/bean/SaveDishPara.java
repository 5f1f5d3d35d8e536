/*
 * Collects the fields of one dish: text values such as name, price, unit, picture, description and
 * sale time, plus lists of additions, tag groups, formats and categories. Gson maps each field to
 * a JSON key of the same name, except the format list, which is renamed. Nothing here checks that
 * the values agree with each other.
 */
package com.telbevik.lsez.mine.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveDishPara {
  private String id;
  private String name;              //名称
  private String sale_unit_id;      //售卖单位id
  /**
   * Kept as a string, so it holds whatever text is set. Callers must parse it before comparing or
   * summing prices.
   */
  private String price;             //价格
  private String sale_unit_name;    //销售单位名称
  private String pic;               //菜品图片
  private String description;       //描述
  private String sale_time;         //时间
  /**
   * Stored as a string beside sale_time. The class does not tie the two together, so the switch
   * and the time are set independently.
   */
  private String sale_time_switch;  //时间开关
  private List<AdditionalBean> additional_list; //加料列表
  private List<TagGroupBean> tag_group_list; //标签分组

  public List<TagGroupBean> getTag_group_list() {
    return tag_group_list;
  }

  public void setTag_group_list(List<TagGroupBean> tag_group_list) {
    this.tag_group_list = tag_group_list;
  }

  public List<AdditionalBean> getAdditional_list() {
    return additional_list;
  }

  public void setAdditional_list(List<AdditionalBean> additional_list) {
    this.additional_list = additional_list;
  }

  @Expose
  @SerializedName("format_list")
  private List<DishFormatBean> dishFormatList;

  public List<DishFormatBean> getDishFormatList() {
    return dishFormatList;
  }

  public void setDishFormatList(List<DishFormatBean> dishFormatList) {
    this.dishFormatList = dishFormatList;
  }

  private List<DishCategoryBean> class_list; //分类列表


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

  public String getSale_unit_id() {
    return sale_unit_id;
  }

  public void setSale_unit_id(String sale_unit_id) {
    this.sale_unit_id = sale_unit_id;
  }

  public String getPic() {
    return pic;
  }

  public void setPic(String pic) {
    this.pic = pic;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getSale_time() {
    return sale_time;
  }

  public void setSale_time(String sale_time) {
    this.sale_time = sale_time;
  }

  public String getSale_unit_name() {
    return sale_unit_name;
  }

  public void setSale_unit_name(String sale_unit_name) {
    this.sale_unit_name = sale_unit_name;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getSale_time_switch() {
    return sale_time_switch;
  }

  public void setSale_time_switch(String sale_time_switch) {
    this.sale_time_switch = sale_time_switch;
  }

  public List<DishCategoryBean> getClass_list() {
    return class_list;
  }

  public void setClass_list(List<DishCategoryBean> class_list) {
    this.class_list = class_list;
  }
}
