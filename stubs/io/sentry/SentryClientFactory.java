// Stand-in for Sentry 1.x (io.sentry): makes a SentryClient for a DSN.
package io.sentry;

public abstract class SentryClientFactory {

    public static SentryClient sentryClient(String dsn, SentryClientFactory sentryClientFactory) {
        return sentryClientFactory.createSentryClient(dsn);
    }

    public abstract SentryClient createSentryClient(String dsn);
}
