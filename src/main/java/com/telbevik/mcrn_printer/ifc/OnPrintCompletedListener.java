package com.telbevik.mcrn_printer.ifc;

/**
 * Result of one send to a printer. Called on the manager's worker thread, once per send.
 */
public interface OnPrintCompletedListener {

    /**
     * All bytes were written to the printer.
     */
    void onCompleted();

    /**
     * Nothing or not all was written; msg says why.
     */
    void onError(String msg);
}
