// Stand-in for Sentry 1.x (io.sentry.event): the user an event is about, made by UserBuilder.
package io.sentry.event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class User {

    private final String mId;
    private final String mUsername;
    private final Map<String, Object> mData;

    User(String id, String username, Map<String, Object> data) {
        mId = id;
        mUsername = username;
        mData = data == null ? Collections.<String, Object>emptyMap() : new HashMap<>(data);
    }

    @Override
    public String toString() {
        return "User{id=" + mId + ", username=" + mUsername + ", data=" + mData + "}";
    }
}
