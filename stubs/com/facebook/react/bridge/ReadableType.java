// Stand-in for React Native's bridge (com.facebook.react.bridge): the JS type of a map or array entry.
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
