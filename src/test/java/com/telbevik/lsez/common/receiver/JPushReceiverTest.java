/*
 * Drives the push receiver directly with the intents the push service broadcasts, then checks what
 * reaches the app: order notices become MJTPushOrder broadcasts, opened notices switch the main
 * screen's tab, a registration id is bound to the logged-in store on the test server, and a
 * printer notice reconnects saved Bluetooth printers. receive calls onReceive on the calling
 * thread, so idle and await are what let queued and background work finish before each assertion.
 * The registration test is the one place an intent is sent before login.
 */
package com.telbevik.lsez.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telbevik.lsez.common.activity.SplashActivity;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.SpruceDatabase;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.mine.model.PrinterTestBase;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The push receiver's actions as the push service sends them. */
public class JPushReceiverTest extends PrinterTestBase {

    /**
     * Puts the message id and the JSON payload under the push SDK's extra keys and hands the
     * intent to a new receiver instance; the id is what a later NOTIFICATION_OPENED with the same
     * id is matched against.
     */
    private void receive(String action, String msgId, String extra) {
        Intent intent = new Intent(action);
        intent.putExtra("cn.jpush.android.MSG_ID", msgId);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        new JPushReceiver().onReceive(app, intent);
    }

    /**
     * Payload of an order notice: channel at the top level, and the order's type, store and number
     * nested under msg. In the first test, app_notice with OrderPushCreateOrder arrives as type 0
     * and app_ele_notice with ELM_NEW_ORDER as type 2.
     */
    private static String orderNotice(String channel, String type, String orderNo) {
        return "{\"channel\":\"" + channel + "\",\"title\":\"新订单\",\"msg\":{\"type\":\"" + type
                + "\",\"store_id\":10088,\"order_no\":\"" + orderNo + "\"}}";
    }

    /** The MJTPushOrder broadcasts MainActivity sent to the RN order page: "type/order_no". */
    private List<String> pushOrders() {
        // Reads every broadcast the app has recorded so far, so the list is cumulative for the
        // test; only MJTPushOrder broadcasts carrying an order bean count, and a missing type
        // extra shows as -1.
        List<String> list = new java.util.ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("MJTPushOrder".equals(i.getAction()) && i.hasExtra("value")) {
                list.add(i.getIntExtra("type", -1) + "/" + ((ReceiveOrderBean) i.getSerializableExtra("value")).getOrder_no());
            }
        }
        return list;
    }

    @Test
    public void orderNoticesReachMainScreen() throws Exception {
        login();
        start(MainActivity.class, null);
        receive("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "n1", orderNotice("app_notice", "OrderPushCreateOrder", "A100"));
        receive("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "n2", orderNotice("app_ele_notice", "ELM_NEW_ORDER", "E200"));
        // a notification without payload is ignored
        receive("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "n3", "");
        idle();
        // The empty payload added nothing, so exactly two entries are expected, in the order the
        // notices arrived.
        assertEquals(java.util.Arrays.asList("0/A100", "2/E200"), pushOrders());

        // tapping the first one opens the order tab; an id never received does nothing
        receive("cn.jpush.android.intent.NOTIFICATION_OPENED", "unknown", null);
        // An id that was never received leaves the main screen on index 0.
        assertEquals(0, MainActivity.getCurrentIndex());
        receive("cn.jpush.android.intent.NOTIFICATION_OPENED", "n1", null);
        // idle lets the queued work run before the index is read; index 1 is the order tab.
        idle();
        assertEquals(1, MainActivity.getCurrentIndex());
    }

    @Test
    public void tapWhileAppNotRunningLaunchesItFirst() throws Exception {
        login();
        receive("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "c1", orderNotice("app_notice", "OrderPushCreateOrder", "C1"));
        receive("cn.jpush.android.intent.NOTIFICATION_OPENED", "c1", null);
        // With no main screen running, opening the notice launches SplashActivity instead of
        // switching tabs.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the launched app runs the pending tap once its main screen is up
        start(MainActivity.class, null);
        idle();
        assertEquals(1, MainActivity.getCurrentIndex());
    }

    @Test
    public void registrationIdIsBoundToStore() throws Exception {
        // before login there is no store to bind to
        Intent before = new Intent("cn.jpush.android.intent.REGISTRATION");
        before.putExtra("cn.jpush.android.REGISTRATION_ID", "reg-early");
        // This id arrives before login; the final map holds only the later id under this device.
        new JPushReceiver().onReceive(app, before);
        login();
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42");
        new JPushReceiver().onReceive(app, intent);
        // Binding finishes off the calling thread, so the test waits until the server holds an
        // entry for this device id.
        await("bound", () -> server.pushIds().containsKey(DeviceInfoUtil.getDeviceId()));
        assertEquals(Collections.singletonMap(DeviceInfoUtil.getDeviceId(), "reg-42"), server.pushIds());
    }

    @Test
    public void printerNoticeReconnectsBluetoothPrinters() throws Exception {
        login();
        start(MainActivity.class, null);
        String storeId = UserModelManager.getInstance().getStoreInfo().getStore_id();
        // Waits for the main screen's first printer load, so the Bluetooth printer below is saved
        // after that start-up work.
        await("first printer load", () -> SpruceDatabase.getInstance().getTemplateDao().getAllTemplate(storeId) != null);
        Printer bt = new Printer();
        bt.setStore_id(storeId);
        bt.setName("蓝牙打印机");
        bt.setSign("00:11:22:33:44:55");
        // link_type 1 with a MAC-style sign is the printer the test expects the notice to
        // reconnect.
        bt.link_type = 1;
        bt.setRules(Collections.singletonList(1));
        bt.setPaper_width(58);
        savePrinter(bt);
        receive("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "p1",
                "{\"channel\":\"app_printer_notice\",\"msg\":{\"type\":\"SWITCH_PRINTER_LINK\"}}");
        // The reconnect shows as an action_connect_state broadcast whose id extra equals the
        // printer's sign.
        await("reconnect", () -> {
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if ("action_connect_state".equals(i.getAction()) && "00:11:22:33:44:55".equals(i.getStringExtra("id"))) {
                    return true;
                }
            }
            return false;
        });
        // tapping it opens no order screen
        receive("cn.jpush.android.intent.NOTIFICATION_OPENED", "p1", null);
        idle();
        // A printer notice carries no order, so opening it leaves the main screen on index 0.
        assertEquals(0, MainActivity.getCurrentIndex());
    }
}
