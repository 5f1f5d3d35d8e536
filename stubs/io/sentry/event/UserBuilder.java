// Stand-in for Sentry 1.x (io.sentry.event): builds a User.
package io.sentry.event;

import java.util.Map;

public class UserBuilder {

    private String mId;
    private String mUsername;
    private Map<String, Object> mData;

    public UserBuilder setId(String id) {
        mId = id;
        return this;
    }

    public UserBuilder setUsername(String username) {
        mUsername = username;
        return this;
    }

    public UserBuilder setData(Map<String, Object> data) {
        mData = data;
        return this;
    }

    public User build() {
        return new User(mId, mUsername, mData);
    }
}
