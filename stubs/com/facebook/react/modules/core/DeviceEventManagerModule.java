// Stand-in for React Native's device event module (com.facebook.react.modules.core): holds the JS interface
// for app-wide events. With no JS runtime, ReactContext.getJSModule(RCTDeviceEventEmitter.class) returns a
// RecordingDeviceEventEmitter that keeps every emitted (eventName, data) pair for the host to read.
package com.facebook.react.modules.core;

import android.util.Pair;

import com.facebook.react.bridge.JavaScriptModule;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {

        void emit(String eventName, @Nullable Object data);
    }

    public static class RecordingDeviceEventEmitter implements RCTDeviceEventEmitter {

        private final CopyOnWriteArrayList<Pair<String, Object>> mEmitted = new CopyOnWriteArrayList<>();

        @Override
        public void emit(String eventName, @Nullable Object data) {
            mEmitted.add(Pair.create(eventName, data));
        }

        /**
         * Every event emitted so far, oldest first: first is the event name, second the data.
         */
        public List<Pair<String, Object>> getEmittedEvents() {
            return Collections.unmodifiableList(mEmitted);
        }
    }
}
