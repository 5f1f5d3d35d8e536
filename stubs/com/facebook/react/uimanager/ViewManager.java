// Stand-in for React Native's UI manager (com.facebook.react.uimanager): makes and drives one kind of native view
// that JS pages place.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

import javax.annotation.Nullable;

public abstract class ViewManager<T extends View> {

    /**
     * The component name JS uses for this view.
     */
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /**
     * Makes a view as the UI manager does when a JS page mounts the component.
     */
    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /**
     * Command names JS may send to a view, with the ids receiveCommand gets.
     */
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, @Nullable ReadableArray args) {
    }

    /**
     * Direct events the view sends, each with the name of the JS prop that receives it.
     */
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
