package com.telbevik.lsez.common.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus calls on the default bus.
 */
public class EventUtils {

    private EventUtils() {
    }

    /**
     * Registering an already registered subscriber does nothing (EventBus would throw).
     */
    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * The check keeps EventBus from logging about unregistering a subscriber that was never
     * registered.
     */
    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // Null events are dropped instead of being posted.
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
