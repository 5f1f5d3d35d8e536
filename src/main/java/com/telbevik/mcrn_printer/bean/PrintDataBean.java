package com.telbevik.mcrn_printer.bean;

import com.telbevik.mcrn_printer.ifc.OnPrintCompletedListener;

import java.util.Vector;

/**
 * One ticket waiting in a {@link com.telbevik.mcrn_printer.queue.PrinterStack}.
 */
public class PrintDataBean {
    /**
     * ESC/POS bytes of the ticket, copies included.
     */
    public Vector<Byte> datas;
    /**
     * Bluetooth MAC address (type 1) or IP address (type 2) of the printer.
     */
    public String mac;
    /**
     * TCP port of a network printer; empty means 9100.
     */
    public String sign_port;
    /**
     * Called once per send. May be null, and then the result is only logged.
     */
    public OnPrintCompletedListener mListener;
    /**
     * Link type: 1 Bluetooth, 2 network.
     */
    public int type;

    /**
     * Any other type fails the ticket in PrinterPrintThread.
     */
    public static final int TYPE_BLUETOOTH = 1;
    public static final int TYPE_NET = 2;
}
