// Stand-in for React Native's bridge (com.facebook.react.bridge): ReadableMap kept in a LinkedHashMap instead of
// native memory. Numbers are held as Double, as JS holds them.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Serves each read from mValues, which WritableNativeMap fills. Numeric getters accept any Number,
 * and getInt truncates, so 2.9 gives 2. Boolean and number getters throw IllegalArgumentException
 * for a missing key and ClassCastException for a null or wrong type. String, array and map getters
 * read a missing key as null, and isNull is true for a missing key too.
 */
public class ReadableNativeMap implements ReadableMap {

    final LinkedHashMap<String, Object> mValues = new LinkedHashMap<>();

    @Override
    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mValues.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) require(name, Boolean.class);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) require(name, Number.class)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) require(name, Number.class)).intValue();
    }

    @Nullable
    @Override
    public String getString(String name) {
        return (String) optional(name, String.class);
    }

    @Nullable
    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) optional(name, ReadableArray.class);
    }

    @Nullable
    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) optional(name, ReadableMap.class);
    }

    @Override
    public ReadableType getType(String name) {
        if (!mValues.containsKey(name)) {
            throw new IllegalArgumentException("No such key: " + name);
        }
        return ReadableNativeArray.typeOf(mValues.get(name));
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : mValues.entrySet()) {
            copy.put(entry.getKey(), ReadableNativeArray.toPlain(entry.getValue()));
        }
        return copy;
    }

    /**
     * A value that must be there and not null.
     */
    private Object require(String name, Class<?> type) {
        if (!mValues.containsKey(name)) {
            throw new IllegalArgumentException("No such key: " + name);
        }
        Object value = mValues.get(name);
        if (!type.isInstance(value)) {
            throw new ClassCastException("Value for " + name + " is " + ReadableNativeArray.typeOf(value)
                    + ", not " + type.getSimpleName());
        }
        return value;
    }

    /**
     * A value that may be missing or null; both read as null.
     */
    @Nullable
    private Object optional(String name, Class<?> type) {
        Object value = mValues.get(name);
        if (value != null && !type.isInstance(value)) {
            throw new ClassCastException("Value for " + name + " is " + ReadableNativeArray.typeOf(value)
                    + ", not " + type.getSimpleName());
        }
        return value;
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
