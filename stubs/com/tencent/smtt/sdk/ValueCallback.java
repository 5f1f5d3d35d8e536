// Stand-in for X5's ValueCallback: receives the result of evaluateJavascript.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
