// Stand-in for React Native's bridge (com.facebook.react.bridge): WritableMap kept in a LinkedHashMap instead of
// native memory. Numbers are stored as Double, as JS would see them.
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    @Override
    public void putNull(String key) {
        mValues.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, (double) value);
    }

    @Override
    public void putString(String key, @Nullable String value) {
        mValues.put(key, value);
    }

    @Override
    public void putArray(String key, @Nullable ReadableArray value) {
        mValues.put(key, value);
    }

    @Override
    public void putMap(String key, @Nullable ReadableMap value) {
        mValues.put(key, value);
    }
}
