/*
 * A Handler that forwards messages to a callback it holds only weakly. The handler and its queued
 * messages therefore do not keep the callback alive. Messages that arrive after the callback has
 * been collected are dropped.
 */
package com.telbevik.lsez.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {
    private WeakReference<Callback> mWeakReference;

    public WeakRefHandler(Callback callback) {
        super();
        mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Same as above, but the messages run on the given looper instead of the constructing
     * thread's.
     */
    public WeakRefHandler(Callback callback, Looper looper) {
        super(looper);
        mWeakReference = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // When the callback has been garbage collected, the message is ignored without any error.
        if (mWeakReference != null && mWeakReference.get() != null) {
            mWeakReference.get().handleMessage(msg);
        }
    }
}
