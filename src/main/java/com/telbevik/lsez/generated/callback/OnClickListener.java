/*
 * Turns a View click into a call on a shared Listener, passing along the integer sourceId fixed at
 * construction so one listener can tell several click sources apart. After the callback, it
 * reports the click to the analytics helper.
 */
package com.telbevik.lsez.generated.callback;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        mListener._internalCallbackOnClick(mSourceId , v);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
}

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
