// Stand-in for React Native's UI manager (com.facebook.react.uimanager): a ViewManager for views with children.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T> {

    /**
     * True when the view lays out its own children instead of the JS layout engine.
     */
    public boolean needsCustomLayoutForChildren() {
        return false;
    }
}
