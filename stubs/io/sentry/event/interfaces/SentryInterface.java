// Stand-in for Sentry 1.x (io.sentry.event.interfaces): one kind of detail an event carries.
package io.sentry.event.interfaces;

public interface SentryInterface {

    String getInterfaceName();
}
