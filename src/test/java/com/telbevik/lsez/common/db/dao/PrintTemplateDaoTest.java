/*
 * Exercises the local database: print templates are cached per store id and replaced as a whole,
 * and push log rows are counted by store. The template cache starts empty (null, not an empty
 * list) and is filled by PrinterRepository's fetch. insertTemplate then swaps the current store's
 * rows while another store's rows stay.
 */
package com.telbevik.lsez.common.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.telbevik.lsez.common.db.SpruceDatabase;
import com.telbevik.lsez.common.db.table.PrintTemplater;
import com.telbevik.lsez.common.db.table.PushData;
import com.telbevik.lsez.mine.bean.PrintTemplateBean;
import com.telbevik.lsez.mine.model.PrinterRepository;
import com.telbevik.lsez.mine.model.PrinterTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The local database: print templates cached per store, push log rows. */
public class PrintTemplateDaoTest extends PrinterTestBase {

    @Override
    protected boolean usesPrinter() {
        return false;
    }

    /**
     * Builds a template with only type and layouts set; other fields keep their defaults.
     */
    private static PrintTemplateBean.TemplateBean template(int type, String layouts) {
        PrintTemplateBean.TemplateBean t = new PrintTemplateBean.TemplateBean();
        t.setType(type);
        t.setLayouts(layouts);
        return t;
    }

    @Test
    public void templatesAreCachedPerStoreAndReplacedWhole() throws Exception {
        login();
        String store = server.storeId();
        PrintTemplateDao dao = SpruceDatabase.getInstance().getTemplateDao();
        // A store with no rows yields null rather than an empty list.
        assertNull(dao.getAllTemplate(store));
        // fetched for the store as the printer list does
        PrinterRepository.getInstance().getTemplateList().blockingFirst();
        List<PrintTemplateBean.TemplateBean> cached = dao.getAllTemplate(store);
        assertEquals(4, cached.size());
        // Rows keep the fetched order: the first has type 1 and its layout holds the table-name
        // placeholder.
        assertTrue(cached.get(0).getType() == 1 && cached.get(0).getLayouts().contains("制作单 ${store_table_name}"));

        // another store's rows stay when this store's are replaced
        PrintTemplater other = new PrintTemplater();
        other.storeId = "20000";
        other.templater = template(2, "");
        dao.insertAll(Collections.singletonList(other));
        // insertTemplate takes beans without a store id and files them under the logged-in store,
        // replacing its old rows: the four fetched rows become two.
        dao.insertTemplate(Arrays.asList(template(1, "[]"), template(3, "[]")));
        assertEquals(2, dao.getAllTemplate(store).size());
        assertEquals(3, dao.getAllTemplate(store).get(1).getType());
        // an empty list changes nothing
        dao.insertTemplate(Collections.emptyList());
        assertEquals(2, dao.getAllTemplate(store).size());
        // deleteAll removes only the given store; store 20000 keeps its one row.
        dao.deleteAll(store);
        assertNull(dao.getAllTemplate(store));
        assertEquals(1, dao.getAllTemplate("20000").size());

        LogDao log = SpruceDatabase.getInstance().getLogDao();
        for (String data : new String[]{"{\"channel\":\"print_notice\"}", "{\"channel\":\"app_notice\"}"}) {
            PushData row = new PushData();
            row.storeId = store;
            row.data = data;
            log.insert(row);
        }
        // Counts the PushData rows for the store with raw SQL; try-with-resources closes the
        // cursor.
        try (Cursor c = SpruceDatabase.getInstance().query("select count(*) from PushData where storeId = ?", new Object[]{store})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
    }
}
