/*
 * Contract for an application object that can hand out a ReactNativeHost through
 * getMJTReactNativeHost.
 */
package com.telbevik.lsez.rnmodule.mjt;

import com.facebook.react.ReactNativeHost;

public interface MJTReactApplication {
    ReactNativeHost getMJTReactNativeHost();
}
