// Stand-in for Sentry 1.x (io.sentry.context): data a client attaches to its events.
package io.sentry.context;

import io.sentry.event.User;

public class Context {

    private volatile User mUser;

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void clearUser() {
        mUser = null;
    }
}
