// Stand-in for React Native's bridge (com.facebook.react.bridge): base of modules written in Java.
package com.facebook.react.bridge;

import java.util.Map;

import javax.annotation.Nullable;

public abstract class BaseJavaModule implements NativeModule {

    /**
     * Values exported to JS once when the module is set up; none by default.
     */
    @Nullable
    public Map<String, Object> getConstants() {
        return null;
    }
}
