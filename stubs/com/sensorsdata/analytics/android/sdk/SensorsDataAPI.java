// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk): its data server can't be
// reached here, so events are not sent; with logging on, each auto-tracked event is written to the log.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAPI {

    private static final String TAG = "SensorsData";

    public enum DebugMode {
        DEBUG_OFF,
        DEBUG_ONLY,
        DEBUG_AND_TRACK
    }

    public enum AutoTrackEventType {
        APP_START,
        APP_END,
        APP_CLICK,
        APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI sInstance = new SensorsDataAPI();

    private String mServerUrl;
    private DebugMode mDebugMode = DebugMode.DEBUG_OFF;
    private final JSONObject mSuperProperties = new JSONObject();
    private volatile boolean mLogEnabled;
    private final EnumSet<AutoTrackEventType> mAutoTrackTypes = EnumSet.noneOf(AutoTrackEventType.class);

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return sInstance;
    }

    /**
     * The context is ignored in this stub, while the SDK initialises from it.
     */
    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        synchronized (sInstance) {
            sInstance.mServerUrl = serverUrl;
            sInstance.mDebugMode = debugMode;
        }
        return sInstance;
    }

    /**
     * Crash events would go to the server too; nothing is collected here.
     */
    public void trackAppCrash() {
    }

    /**
     * Properties added to every event from now on.
     */
    public void registerSuperProperties(JSONObject superProperties) {
        synchronized (this) {
            Iterator<String> keys = superProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    mSuperProperties.put(key, superProperties.get(key));
                } catch (JSONException e) {
                    Log.w(TAG, "registerSuperProperties: " + key, e);
                }
            }
        }
    }

    public void enableLog(boolean enable) {
        mLogEnabled = enable;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
        synchronized (this) {
            mAutoTrackTypes.addAll(eventTypeList);
        }
    }

    /**
     * RN clicks would be tracked by the JS library, which does not run here.
     */
    public void enableReactNativeAutoTrack() {
    }

    /**
     * One auto-tracked event, from SensorsDataAutoTrackHelper.
     */
    void trackAutoEvent(AutoTrackEventType type, String detail) {
        synchronized (this) {
            // Unlike the SDK, which records events whatever the log setting, an event here is
            // dropped unless logging is on.
            if (!mLogEnabled || !mAutoTrackTypes.contains(type)) {
                return;
            }
            Log.d(TAG, type + " " + detail + " " + mSuperProperties + " (not sent to " + mServerUrl
                    + ", " + mDebugMode + ")");
        }
    }
}
