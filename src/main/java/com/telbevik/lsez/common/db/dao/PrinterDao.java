/*
 * Declares printer operations with no implementation here: insert and delete Printer objects,
 * delete by host, and query cook or sale printers by store id.
 */
package com.telbevik.lsez.common.db.dao;

import com.telbevik.lsez.common.db.table.Printer;

import java.util.List;

public abstract class PrinterDao {

    public abstract void insert(Printer... printers);

    public abstract void delete(Printer... printers);

    public abstract void delete(String host);

    public abstract void deleteAllByStoreId(String storeId);

    public abstract List<Printer> getAllCookPrinters(String storeId);

    public abstract List<Printer> getAllSalePrinters(String storeId);
}
