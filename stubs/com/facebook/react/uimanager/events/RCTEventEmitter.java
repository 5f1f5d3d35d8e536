// Stand-in for React Native's UI events (com.facebook.react.uimanager.events): the JS interface that gets events
// of native views. With no JS runtime, ReactContext.getJSModule(RCTEventEmitter.class) returns a Recorder that
// keeps every event for the host to read.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public interface RCTEventEmitter extends JavaScriptModule {

    void receiveEvent(int targetTag, String eventName, @Nullable WritableMap event);

    class ViewEvent {
        public final int targetTag;
        public final String eventName;
        @Nullable
        public final WritableMap event;

        ViewEvent(int targetTag, String eventName, @Nullable WritableMap event) {
            this.targetTag = targetTag;
            this.eventName = eventName;
            this.event = event;
        }
    }

    class Recorder implements RCTEventEmitter {

        private final CopyOnWriteArrayList<ViewEvent> mEvents = new CopyOnWriteArrayList<>();

        @Override
        public void receiveEvent(int targetTag, String eventName, @Nullable WritableMap event) {
            mEvents.add(new ViewEvent(targetTag, eventName, event));
        }

        /**
         * Every view event received so far, oldest first.
         */
        public List<ViewEvent> getEvents() {
            return Collections.unmodifiableList(mEvents);
        }
    }
}
