/*
 * Event whose payload is a String, passed straight to BaseEvent.
 */
package com.telbevik.lsez.common.utils.eventbus;

public class GroupMenuEvent extends BaseEvent<String>{
    public GroupMenuEvent(String data) {
        super(data);
    }
}
