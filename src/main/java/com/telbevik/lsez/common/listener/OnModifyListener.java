/*
 * Single-method callback with no arguments, invoked when a modify action fires.
 */
package com.telbevik.lsez.common.listener;

/**
 * 修改按钮回调
 */
public interface OnModifyListener {
  void onModify();
}
