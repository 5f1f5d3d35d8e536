/*
 * Generic holder for one event-bus payload that subclasses fix to a concrete type; setData returns
 * the event so calls can chain.
 */
package com.telbevik.lsez.common.utils.eventbus;

public class BaseEvent<Data> {

    Data data;

    public BaseEvent() {
    }

    public BaseEvent(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public BaseEvent<Data> setData(Data data) {
        this.data = data;
        return this;
    }
}
