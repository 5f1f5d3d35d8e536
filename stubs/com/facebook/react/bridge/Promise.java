// Stand-in for React Native's bridge (com.facebook.react.bridge): the answer a module gives to one JS call.
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public interface Promise {

    void resolve(@Nullable Object value);

    void reject(String code, String message);

    void reject(String message);
}
