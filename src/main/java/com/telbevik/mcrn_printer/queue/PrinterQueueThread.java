package com.telbevik.mcrn_printer.queue;

import com.telbevik.mcrn_printer.bean.PrintDataBean;

/**
 * Puts one ticket on the stack for the print thread.
 */
public class PrinterQueueThread extends Thread {

    private final PrinterStack mStack;
    private final PrintDataBean mData;

    public PrinterQueueThread(PrinterStack stack, PrintDataBean data) {
        super("PrinterQueueThread");
        mStack = stack;
        mData = data;
    }

    @Override
    public void run() {
        // push drops null. A ticket goes on the front, so it prints before earlier tickets that
        // are still waiting.
        mStack.push(mData);
    }
}
