// Stand-in for the Baidu speech SDK (com.baidu.speech): receives the events of an EventManager; params is JSON.
package com.baidu.speech;

public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}
