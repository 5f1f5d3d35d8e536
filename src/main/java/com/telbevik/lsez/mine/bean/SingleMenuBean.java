/*
 * Pairs a name with a code, both fixed by the constructor.
 */
package com.telbevik.lsez.mine.bean;

public class SingleMenuBean {

  private String name;
  private String code;

  public SingleMenuBean(String name, String code){
    this.name = name;
    this.code = code;
  }

}
