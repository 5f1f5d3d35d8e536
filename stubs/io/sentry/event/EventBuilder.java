// Stand-in for Sentry 1.x (io.sentry.event): builds an Event step by step.
package io.sentry.event;

import io.sentry.event.interfaces.SentryInterface;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventBuilder {

    private String mMessage;
    private Event.Level mLevel = Event.Level.ERROR;
    private final Map<String, SentryInterface> mSentryInterfaces = new LinkedHashMap<>();

    public EventBuilder withMessage(String message) {
        mMessage = message;
        return this;
    }

    public EventBuilder withLevel(Event.Level level) {
        mLevel = level;
        return this;
    }

    /**
     * One interface of each kind; a second of the same kind replaces the first.
     */
    public EventBuilder withSentryInterface(SentryInterface sentryInterface) {
        mSentryInterfaces.put(sentryInterface.getInterfaceName(), sentryInterface);
        return this;
    }

    /**
     * Can run twice here, while Sentry's throws IllegalStateException then.
     */
    public Event build() {
        return new Event(mMessage, mLevel, mSentryInterfaces);
    }
}
