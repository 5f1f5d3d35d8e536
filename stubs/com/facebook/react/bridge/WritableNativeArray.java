// Stand-in for React Native's bridge (com.facebook.react.bridge): WritableArray kept in an ArrayList instead of
// native memory. Numbers are stored as Double, as JS would see them.
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {

    @Override
    public void pushNull() {
        mValues.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        mValues.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mValues.add(value);
    }

    @Override
    public void pushInt(int value) {
        mValues.add((double) value);
    }

    @Override
    public void pushString(@Nullable String value) {
        mValues.add(value);
    }

    @Override
    public void pushArray(@Nullable ReadableArray array) {
        mValues.add(array);
    }

    @Override
    public void pushMap(@Nullable ReadableMap map) {
        mValues.add(map);
    }
}
