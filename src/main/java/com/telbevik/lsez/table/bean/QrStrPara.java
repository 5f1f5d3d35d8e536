/*
 * Serializable holder for a single table id string, exposed through a plain getter and setter.
 */
package com.telbevik.lsez.table.bean;

import java.io.Serializable;

public class QrStrPara implements Serializable {
    String table_id;

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }
}
