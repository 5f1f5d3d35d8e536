/*
 * Event whose payload is a string, carried by the base event type.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.utils.eventbus.BaseEvent;

public class ALiAutoLoginBean extends BaseEvent<String> {

    public ALiAutoLoginBean(String data) {
        super(data);
    }
}
