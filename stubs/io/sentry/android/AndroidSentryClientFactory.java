// Stand-in for Sentry 1.x for Android (io.sentry.android): the client factory bound to the app's context.
package io.sentry.android;

import android.content.Context;

import io.sentry.SentryClient;
import io.sentry.SentryClientFactory;

public class AndroidSentryClientFactory extends SentryClientFactory {

    /**
     * The context would give the device details events carry; nothing is sent here, so it is not kept.
     */
    public AndroidSentryClientFactory(Context context) {
    }

    @Override
    public SentryClient createSentryClient(String dsn) {
        return new SentryClient(dsn);
    }
}
