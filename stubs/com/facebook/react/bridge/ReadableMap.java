// Stand-in for React Native's bridge (com.facebook.react.bridge): a JS object as Java reads it.
package com.facebook.react.bridge;

import java.util.HashMap;

import javax.annotation.Nullable;

public interface ReadableMap {

    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    @Nullable
    String getString(String name);

    @Nullable
    ReadableArray getArray(String name);

    @Nullable
    ReadableMap getMap(String name);

    ReadableType getType(String name);

    /**
     * A copy with nested maps as HashMaps, arrays as ArrayLists and every number as a Double.
     */
    HashMap<String, Object> toHashMap();
}
