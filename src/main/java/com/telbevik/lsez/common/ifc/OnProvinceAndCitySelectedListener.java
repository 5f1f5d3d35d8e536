/*
 * Callback receiving a chosen province and city, each as a name-and-code pair.
 */
package com.telbevik.lsez.common.ifc;

/**
 * 地区选择回调
 */
public interface OnProvinceAndCitySelectedListener {
    void onSelected(String provinceName, String cityName, String provinceCode, String cityCode);
}
