// Stand-in for React Native's bridge (com.facebook.react.bridge): marks the interfaces Java uses to call into JS.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
