/*
 * Holds four order settings, each read from a snake_case key through Gson's SerializedName.
 */
package com.telbevik.lsez.mine.bean;

import com.google.gson.annotations.SerializedName;

public class Config {

    public void setQuickOrder(String quickOrder) {
        this.quickOrder = quickOrder;
    }

    /**
     * The field initializers of "1" on quickOrder and tableOrder apply only when the key is
     * absent, because Gson builds the object with the default constructor. scanOrder and autoTake
     * have no initializer and stay null when their keys are missing.
     */
    @SerializedName("quick_order")

    private String quickOrder = "1";

    public void setTableOrder(String tableOrder) {
        this.tableOrder = tableOrder;
    }

    @SerializedName("table_order")
    private String tableOrder = "1";

    public void setScanOrder(String scanOrder) {
        this.scanOrder = scanOrder;
    }

    @SerializedName("scan_order")
    private String scanOrder;


    public void setAutoTake(String autoTake) {
        this.autoTake = autoTake;
    }

    @SerializedName("auto_take")
    private String autoTake;


    // 字段缺了默认为1
    public String getQuickOrder() {
        return quickOrder;
    }

    public String getTableOrder() {
        return tableOrder;
    }
    public String getScanOrder() {
        return scanOrder;
    }

    public String getAutoTake() {
        return autoTake;
    }
}
