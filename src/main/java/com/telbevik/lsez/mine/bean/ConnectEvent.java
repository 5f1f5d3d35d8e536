/*
 * Printer connection event carrying an id and an event type limited by the PRINTER_CONNECT_EVENT
 * annotation.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.config.Constants;

public class ConnectEvent {

    public String id;
    public @Constants.PRINTER_CONNECT_EVENT int eventType;

    public ConnectEvent() {
    }

    public ConnectEvent(String id, @Constants.PRINTER_CONNECT_EVENT int eventType) {
        this.id = id;
        this.eventType = eventType;
    }

}
