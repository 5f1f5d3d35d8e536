// Stand-in for React Native's bridge (com.facebook.react.bridge): a Java object the JS side reaches by name.
package com.facebook.react.bridge;

public interface NativeModule {

    /**
     * The name JS uses to look the module up.
     */
    String getName();
}
