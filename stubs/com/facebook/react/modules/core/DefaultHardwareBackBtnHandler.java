// Stand-in for React Native's core modules (com.facebook.react.modules.core): what runs when JS does not take
// the back key.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
