package com.telbevik.mcrn_printer.queue;

import com.telbevik.mcrn_printer.bean.PrintDataBean;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Hands tickets from a {@link PrinterQueueThread} to a {@link PrinterPrintThread}; the last one
 * pushed is taken first.
 */
public class PrinterStack {

    private final LinkedBlockingDeque<PrintDataBean> mStack = new LinkedBlockingDeque<>();

    public void push(PrintDataBean bean) {
        if (bean != null) {
            // addFirst with pollFirst gives last-in-first-out. The deque is unbounded, so push
            // never blocks.
            mStack.addFirst(bean);
        }
    }

    /**
     * Waits up to timeout for a ticket; null when none came.
     */
    public PrintDataBean pop(long timeout, TimeUnit unit) throws InterruptedException {
        return mStack.pollFirst(timeout, unit);
    }

    public boolean isEmpty() {
        return mStack.isEmpty();
    }
}
