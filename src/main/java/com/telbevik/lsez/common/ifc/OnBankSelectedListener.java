/*
 * Callback interface that hands a selected bank's name and code onward.
 */
package com.telbevik.lsez.common.ifc;

/**
 * 数据选择回调
 */
public interface OnBankSelectedListener {
    void onSelected(String bankName,String  bankCode);
}
