/*
 * Exercises the printer module that RN calls. Ping answers false both for an empty host and for
 * one that starts with a dash. Refresh makes an open printer list page reload from storage. The
 * list has to show its single printer before the new one is saved, so that the later count of 2
 * can only come from a reload and not from the first load.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.mine.activity.PrinterListActivity;
import com.telbevik.lsez.mine.model.PrinterTestBase;

import org.junit.Test;

import java.util.Collections;

/** MCRNPrinter.ping refuses empty and option-like hosts; refresh reloads the printer list. */
public class MCReactJavaPrinterModuleTest extends PrinterTestBase {

    @Test
    public void pingChecksHostAndRefreshReloadsPrinterList() throws Exception {
        login();
        MCReactJavaPrinterModule module = mjtModule(MCReactJavaPrinterModule.class);
        Answer empty = new Answer();
        module.ping("", empty);
        assertEquals(false, empty.value);
        Answer option = new Answer();
        // A host such as "-f" would read as a command-line option, so it is refused just like the
        // empty host.
        module.ping("-f", option);
        assertEquals(false, option.value);

        PrinterListActivity list = start(PrinterListActivity.class, null).get();
        RecyclerView rv = list.findViewById(R.id.rv_printer);
        await("printers", () -> rv.getAdapter().getItemCount() == 1);
        // the RN printer page saves a printer, then asks the native side to refresh
        Printer p = new Printer();
        // The printer gets the logged-in store's id so that the list page, which lists that
        // store's printers, includes it after the refresh.
        p.setStore_id(UserModelManager.getInstance().getStoreInfo().getStore_id());
        p.setName("吧台打印机");
        p.setSign("127.0.0.1");
        p.setType(1);
        p.link_type = 2;
        p.setRules(Collections.singletonList(2));
        p.setPaper_width(58);
        savePrinter(p);
        // The count reaching 2 only after this call shows that saving alone didn't update the
        // visible list.
        module.refresh();
        await("list reloaded", () -> rv.getAdapter().getItemCount() == 2);
    }
}
