/*
 * Converts between TemplateBean objects and PrintTemplater rows, which are stored per store id.
 * insertTemplate replaces the current store's templates: it deletes them and then inserts the new
 * list inside one transaction, so a failure keeps the old rows. getAllTemplate reads rows for a
 * given store and unwraps their beans.
 */
package com.telbevik.lsez.common.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.support.annotation.NonNull;

import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.table.PrintTemplater;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.mine.bean.PrintTemplateBean;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class PrintTemplateDao {

    @Insert
    abstract void insertAll(List<PrintTemplater> templaters);

    @Transaction
    public void insertTemplate(List<PrintTemplateBean.TemplateBean> templaters) {
        // When this check fails, nothing is deleted and the existing templates for the store are
        // kept.
        if (ObjectUtils.checkNonNull(templaters)) {
            // The same store id filters the delete and is stamped on every new row, so templates
            // of other stores are never touched.
            final String storeId = UserModelManager.getInstance().getStoreInfo().getStore_id();
            // Deleting before inserting makes this a full replacement. For example, a store with 3
            // templates that receives a list of 2 ends with 2 rows, and any failure rolls back to
            // the original 3.
            deleteAll(storeId);
            List<PrintTemplater> dbTemplater = new ArrayList<>();
            for (PrintTemplateBean.TemplateBean templater : templaters) {
                PrintTemplater printTemplater = new PrintTemplater();
                printTemplater.storeId = storeId;
                printTemplater.templater = templater;
                dbTemplater.add(printTemplater);
            }
            insertAll(dbTemplater);
        }
    }

    /**
     * Returns null rather than an empty list when the check on the query result fails, so callers
     * must handle null. A row whose templater is null adds a null entry.
     */
    public List<PrintTemplateBean.TemplateBean> getAllTemplate(@NonNull String storeId) {
        List<PrintTemplater> printTemplaters = getAll(storeId);
        List<PrintTemplateBean.TemplateBean> templaters = null;
        if (ObjectUtils.checkNonNull(printTemplaters)) {
            templaters = new ArrayList<>();
            for (PrintTemplater printTemplater : printTemplaters) {
                templaters.add(printTemplater.templater);
            }
        }
        return templaters;
    }

    /**
     * A null storeId never matches, because SQL storeId=NULL is never true, so the query returns
     * no rows.
     */
    @Query("select * from PrintTemplater where storeId=:storeId")
    abstract List<PrintTemplater> getAll(String storeId);

    @Query("delete from PrintTemplater where storeId=:storeId")
    public abstract void deleteAll(String storeId);

}
