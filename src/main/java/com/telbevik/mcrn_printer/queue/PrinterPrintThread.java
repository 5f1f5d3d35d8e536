/*
 * Drains a PrinterStack on its own thread and passes each ticket to the Bluetooth or network
 * manager according to its type. The managers only queue the send on their own worker threads, so
 * this loop does not wait for a print to finish, and results reach each ticket's listener from
 * those workers. The thread exits once 10 s pass with nothing to take, or when it is interrupted.
 */
package com.telbevik.mcrn_printer.queue;

import android.content.Context;
import android.util.Log;

import com.telbevik.mcrn_printer.bean.PrintDataBean;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;
import com.telbevik.mcrn_printer.manager.NetPrinterManager;

import java.util.concurrent.TimeUnit;

/**
 * Takes the tickets off the stack and sends each to its printer by link type; ends when no ticket
 * has come for WAIT_SECONDS.
 */
public class PrinterPrintThread extends Thread {
    private static final String TAG = "PrinterPrintThread";
    private static final long WAIT_SECONDS = 10;

    private final Context mContext;
    private final PrinterStack mStack;

    public PrinterPrintThread(Context context, PrinterStack stack) {
        super("PrinterPrintThread");
        mContext = context;
        mStack = stack;
    }

    @Override
    public void run() {
        try {
            PrintDataBean data;
            // pop returns null on timeout, which ends the thread. Tickets pushed after that need a
            // new PrinterPrintThread to be started.
            while ((data = mStack.pop(WAIT_SECONDS, TimeUnit.SECONDS)) != null) {
                print(data);
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "run: interrupted");
        }
    }

    private void print(PrintDataBean data) {
        switch (data.type) {
            case PrintDataBean.TYPE_BLUETOOTH:
                // With a null mContext this throws IllegalStateException unless
                // BlueToothPrinterManager.init has run.
                BlueToothPrinterManager.getInstance(mContext).printByVector(data.mac, data.datas, data.mListener);
                break;
            case PrintDataBean.TYPE_NET:
                NetPrinterManager.getInstance(mContext).printByVectorWithShortConnect(data.mac, data.sign_port, data.datas, data.mListener);
                break;
            // An unknown type is reported at once, on this thread, not on a manager's worker.
            default:
                Log.e(TAG, "print: unknown printer type " + data.type);
                if (data.mListener != null) {
                    data.mListener.onError("不支持的打印机类型: " + data.type);
                }
                break;
        }
    }
}
