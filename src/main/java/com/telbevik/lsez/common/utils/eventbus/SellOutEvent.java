/*
 * Event whose payload is a boxed Boolean, stored through BaseEvent without any null check.
 */
package com.telbevik.lsez.common.utils.eventbus;

public class SellOutEvent extends BaseEvent<Boolean> {
    public SellOutEvent(Boolean data) {
        super(data);
    }
}
