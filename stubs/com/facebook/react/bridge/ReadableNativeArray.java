// Stand-in for React Native's bridge (com.facebook.react.bridge): ReadableArray kept in an ArrayList instead of
// native memory. Numbers are held as Double, as JS holds them.
package com.facebook.react.bridge;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ReadableNativeArray implements ReadableArray {

    final ArrayList<Object> mValues = new ArrayList<>();

    @Override
    public int size() {
        return mValues.size();
    }

    @Override
    public boolean isNull(int index) {
        return mValues.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) require(index, Boolean.class);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) require(index, Number.class)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) require(index, Number.class)).intValue();
    }

    @Nullable
    @Override
    public String getString(int index) {
        return (String) optional(index, String.class);
    }

    @Nullable
    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) optional(index, ReadableArray.class);
    }

    @Nullable
    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) optional(index, ReadableMap.class);
    }

    @Override
    public ReadableType getType(int index) {
        return typeOf(mValues.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> copy = new ArrayList<>(mValues.size());
        for (Object value : mValues) {
            copy.add(toPlain(value));
        }
        return copy;
    }

    private Object require(int index, Class<?> type) {
        Object value = mValues.get(index);
        if (!type.isInstance(value)) {
            throw new ClassCastException("Value at " + index + " is " + typeOf(value) + ", not " + type.getSimpleName());
        }
        return value;
    }

    @Nullable
    private Object optional(int index, Class<?> type) {
        Object value = mValues.get(index);
        if (value != null && !type.isInstance(value)) {
            throw new ClassCastException("Value at " + index + " is " + typeOf(value) + ", not " + type.getSimpleName());
        }
        return value;
    }

    static ReadableType typeOf(@Nullable Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        } else {
            return ReadableType.Array;
        }
    }

    /**
     * Nested maps and arrays become HashMaps and ArrayLists; other values are returned as they are.
     */
    @Nullable
    static Object toPlain(@Nullable Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
