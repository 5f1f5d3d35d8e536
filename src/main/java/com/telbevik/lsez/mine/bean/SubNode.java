/*
 * Holds an ordered map from string keys to raw Gson JSON elements.
 */
package com.telbevik.lsez.mine.bean;

import com.google.gson.JsonElement;
import com.telbevik.lsez.common.base.BaseBean;

import java.util.LinkedHashMap;

public class SubNode extends BaseBean {
  private LinkedHashMap<String, JsonElement> nodeMap;
}
