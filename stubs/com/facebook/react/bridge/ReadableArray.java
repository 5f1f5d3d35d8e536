// Stand-in for React Native's bridge (com.facebook.react.bridge): a JS array as Java reads it.
package com.facebook.react.bridge;

import java.util.ArrayList;

import javax.annotation.Nullable;

public interface ReadableArray {

    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    @Nullable
    String getString(int index);

    @Nullable
    ReadableArray getArray(int index);

    @Nullable
    ReadableMap getMap(int index);

    ReadableType getType(int index);

    /**
     * A copy with nested maps as HashMaps, arrays as ArrayLists and every number as a Double.
     */
    ArrayList<Object> toArrayList();
}
