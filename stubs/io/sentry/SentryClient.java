// Stand-in for Sentry 1.x (io.sentry): the client that sends events. The Sentry server can't be reached here, so
// each event is built in full and written to the log instead of being sent.
package io.sentry;

import android.util.Log;

import io.sentry.context.Context;
import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.User;
import io.sentry.event.interfaces.ExceptionInterface;

public class SentryClient {

    private static final String TAG = "Sentry";

    private final String mDsn;
    private final Context mContext = new Context();

    public SentryClient(String dsn) {
        mDsn = dsn;
    }

    /**
     * Data (such as the user) attached to every event this client sends.
     */
    public Context getContext() {
        return mContext;
    }

    public void sendEvent(EventBuilder eventBuilder) {
        sendEvent(eventBuilder.build());
    }

    public void sendEvent(Event event) {
        User user = mContext.getUser();
        Log.i(TAG, "not sent (no server for " + mDsn + "): " + event
                + (user == null ? "" : " " + user));
    }

    public void sendException(Throwable throwable) {
        sendEvent(new EventBuilder()
                .withMessage(throwable.getMessage())
                .withLevel(Event.Level.ERROR)
                .withSentryInterface(new ExceptionInterface(throwable)));
    }
}
