// Stand-in for Sentry 1.x (io.sentry.event.interfaces): the exception an event reports.
package io.sentry.event.interfaces;

import android.util.Log;

public class ExceptionInterface implements SentryInterface {

    /**
     * Keeps the raw Throwable, whereas Sentry converts it into its own exception records.
     */
    private final Throwable mThrowable;

    public ExceptionInterface(Throwable throwable) {
        mThrowable = throwable;
    }

    @Override
    public String getInterfaceName() {
        return "sentry.interfaces.Exception";
    }

    @Override
    public String toString() {
        return Log.getStackTraceString(mThrowable);
    }
}
