/*
 * Native module exposed to JS as "MJTOrder" that forwards in-app order broadcasts to JS as device
 * events. Its constructor registers a BroadcastReceiver for the "MJTPushOrder" action, and the
 * receiver reads an int "type" extra to pick which event to emit. Order payloads come from a
 * Serializable ReceiveOrderBean in the "value" extra and are flattened to {store_id, order_no,
 * type}. getConstants exports the event names so JS can subscribe with matching strings.
 * clearRedSpot is the one method JS calls directly.
 */
package com.telbevik.lsez.rnmodule.mjt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;

import java.util.HashMap;
import java.util.Map;

public class MJTReactJavaOrderModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatch by type: 0 emits OrderUpdate, 2 emits OrderModuleUpdate (both with the
            // order map), 3 emits the fixed ELE_WAITING payload, 4 emits OrderTabBarActive, and 5
            // emits ORDER_GROUP_REDPOINT. A missing extra yields -1, which matches no case and is
            // ignored.
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case 0:
                    sendReceiveToRn(intent, ORDER_UPDATE);
                    break;
                case 1:
                    clearRNRedSpot();
                    break;
                case 2:
                    sendReceiveToRn(intent, ORDER_MODULE_UPDATE);
                    break;
                case 3:
                    jumpToOrderElm();
                case 4:
                    orderTabSelected();
                    break;
                case 5:
                    sendGroupMenuToRN();
                    break;
            }
        }
    };

    private static final String ORDER_MODULE_UPDATE = "OrderModuleUpdate";
    private static final String ORDER_UPDATE = "OrderUpdate";
    private static final String ORDER_TABBAR_ACTIVE = "OrderTabBarActive";

    private static final String ORDER_GROUP_REDPOINT = "ORDER_GROUP_REDPOINT";


    public MJTReactJavaOrderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
        // Registering in the constructor makes the receiver live as soon as the package
        // instantiates the module.
        registerOrderReceiver();
    }

    @Override
    public String getName() {
        return "MJTOrder";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("ORDER_MODULE_UPDATE", ORDER_MODULE_UPDATE);
        constants.put("ORDER_UPDATE", ORDER_UPDATE);
        constants.put("ORDER_TABBAR_ACTIVE", ORDER_TABBAR_ACTIVE);
        constants.put("ORDER_GROUP_REDPOINT", ORDER_GROUP_REDPOINT);

        return constants;
    }

    private void receiveNewOrderPush(ReceiveOrderBean receiveOrderBean) {
        WritableMap map = Arguments.createMap();
        map.putInt("store_id", receiveOrderBean.getStore_id());
        map.putString("order_no", receiveOrderBean.getOrder_no());
        map.putString("type", receiveOrderBean.getType());
    }

    /**
     * Flattens an order into the map JS receives, for example store_id 3, order_no "A1" and type
     * "new" become {store_id: 3, order_no: "A1", type: "new"}.
     */
    private WritableMap createMap(ReceiveOrderBean receiveOrderBean) {
        WritableMap map = Arguments.createMap();
        map.putInt("store_id", receiveOrderBean.getStore_id());
        map.putString("order_no", receiveOrderBean.getOrder_no());
        map.putString("type", receiveOrderBean.getType());
        return map;
    }

    /**
     * Fixed payload emitted under ORDER_MODULE_UPDATE when the broadcast type is 3.
     */
    private WritableMap createElmMap() {
        WritableMap map = Arguments.createMap();
        map.putString("type", "ELE_WAITING");
        return map;
    }

    private void clearRNRedSpot() {

    }

    private void sendGroupMenuToRN(){
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(ORDER_GROUP_REDPOINT, "");
    }

    @ReactMethod
    public void clearRedSpot() {
        // Acts only when the current activity is a MainActivity; otherwise the call does nothing.
        if (getCurrentActivity() != null && getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) getCurrentActivity()).clearRedSpot();
        }
    }

    private void orderTabSelected() {
        WritableMap map = Arguments.createMap();
        // The payload map uses "OrderTabBarActive" as both its single key and its value.
        map.putString(ORDER_TABBAR_ACTIVE, ORDER_TABBAR_ACTIVE);
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(ORDER_TABBAR_ACTIVE, map);
    }

    public void jumpToOrderElm() {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(ORDER_MODULE_UPDATE, createElmMap());
    }

    public void sendReceiveToRn(Intent intent, String eventName) {

        ReceiveOrderBean receiveOrderBean = null;
        try {
            // A failed cast or extra lookup is caught and printed, which leaves the bean null.
            receiveOrderBean = (ReceiveOrderBean) intent.getSerializableExtra("value");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a readable order bean, no event is sent to JS.
        if (receiveOrderBean == null) {
            return;
        }
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, createMap(receiveOrderBean));
    }

    private void registerOrderReceiver() {
        IntentFilter intentFilter = new IntentFilter("MJTPushOrder");
        // From Android 13 (TIRAMISU), runtime-registered receivers must declare an export flag.
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app, and older versions
        // use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            reactApplicationContext.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            reactApplicationContext.registerReceiver(mReceiver, intentFilter);
        }
    }
}
