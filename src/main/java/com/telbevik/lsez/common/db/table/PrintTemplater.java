package com.telbevik.lsez.common.db.table;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.telbevik.lsez.mine.bean.PrintTemplateBean;

/**
 * Room table; the embedded template's columns are stored flat in this row beside the generated id
 * and storeId.
 */
@Entity
public class PrintTemplater {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String storeId;

    @Embedded
    public PrintTemplateBean.TemplateBean templater;

}
