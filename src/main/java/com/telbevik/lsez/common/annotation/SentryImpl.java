/*
 * Contract for reporting an error to Sentry from an exception, a throwable, a key and message
 * pair, an event builder or a built event.
 */
package com.telbevik.lsez.common.annotation;

import io.sentry.event.Event;
import io.sentry.event.EventBuilder;

public interface SentryImpl {

    void sendSentryExcepiton(Exception e);

    void sendSentryExcepiton(String key, String msg);

    void sendSentryExcepiton(Throwable throwable);

    void sendSentryExcepiton(EventBuilder builder);

    void sendSentryExcepiton(Event event);
}
