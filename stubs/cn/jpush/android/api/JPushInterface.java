// Stand-in for the JPush SDK (cn.jpush.android.api): the push service can't be reached here, so no device is
// registered and no push arrives. The registration id stays "" until a host sets one; the action and extra
// names are the ones the app's receiver reads, so a host can broadcast a push the way JPush would.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPush";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static volatile boolean sDebugMode;
    private static volatile String sRegistrationId = "";

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /**
     * Registers nothing, unlike JPush, whose init starts the push service and registers the
     * device.
     */
    public static void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "init: no push service here, the device is not registered");
        }
    }

    /**
     * The id the push service gave this device; "" while it has given none.
     */
    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    /**
     * For a host playing the push service: the id it gives this device.
     */
    public static void setRegistrationID(String registrationId) {
        sRegistrationId = registrationId == null ? "" : registrationId;
    }
}
