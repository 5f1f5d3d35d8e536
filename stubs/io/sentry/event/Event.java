// Stand-in for Sentry 1.x (io.sentry.event): one error report, made by EventBuilder.
package io.sentry.event;

import io.sentry.event.interfaces.SentryInterface;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Event {

    public enum Level {
        FATAL,
        ERROR,
        WARNING,
        INFO,
        DEBUG
    }

    /**
     * Generated in this constructor, whereas Sentry's EventBuilder picks the id and passes it in.
     */
    private final UUID mId;
    private final Date mTimestamp;
    private final String mMessage;
    private final Level mLevel;
    private final Map<String, SentryInterface> mSentryInterfaces;

    Event(String message, Level level, Map<String, SentryInterface> sentryInterfaces) {
        mId = UUID.randomUUID();
        mTimestamp = new Date();
        mMessage = message;
        mLevel = level;
        mSentryInterfaces = Collections.unmodifiableMap(new LinkedHashMap<>(sentryInterfaces));
    }

    @Override
    public String toString() {
        return "Event{id=" + mId + ", time=" + mTimestamp + ", level=" + mLevel + ", message=" + mMessage
                + ", interfaces=" + mSentryInterfaces.values() + "}";
    }
}
