/*
 * Calls the MJT host's device modules as a React Native page would, through JsHostExample.call,
 * after starting an MJTReactActivity so the host has a current activity. Each call returns an
 * Answer promise; where a module answers later, from an activity result, a Bluetooth state
 * broadcast or background work, the test supplies that event through the shadows and then reads
 * the Answer or waits on its settled count. For activity results the test captures the intent the
 * module started and hands back a result or cancellation itself; for the table code scan it also
 * runs the real scanner and forwards that activity's result.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import static com.telbevik.lsez.rnmodule.JsHostExample.call;
import static com.telbevik.lsez.rnmodule.JsHostExample.mjtHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.rnmodule.JsHostExample.Answer;
import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;
import com.telbevik.lsez.table.activity.ScanTableCodeActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The device modules MCRNMedia, MCRNBlueTooth, MCRNSetting and WIFITool, called from an MJT page. */
public class DeviceModulesTest extends AppTest {

    /**
     * Starting the generic MJT page with a page name is what gives the MJT host a current
     * activity; the settings test shows calls are refused once that page is gone.
     */
    private MJTReactActivity rnPage(String pageName) {
        return start(MJTReactActivity.class, new Intent(app, MJTReactActivity.class).putExtra("pageName", pageName)).get();
    }

    /**
     * Encodes a blank bitmap of the given size as JPEG bytes, so a gallery pick returns a real
     * picture whose scaled size can be measured.
     */
    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The camera decoded text: what the barcode view hands to the callback it was given. */
    private static void decoded(Activity scanner, String text) throws Exception {
        // Reaches the barcode view's private callback through reflection and hands it a QR result,
        // doing what a decoded camera frame would do.
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_view)).getBarcodeView();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(view)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    /** A gallery picture comes back as a scaled file; the table code scanner's text comes back. */
    @Test
    public void mediaPicksGalleryPhotoAndScansQrCode() throws Exception {
        MJTReactActivity page = rnPage("DishEdit");
        // Storage and camera permissions are granted up front, so no permission request interrupts
        // the calls.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent gallery = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo galleryApp = new ResolveInfo();
        galleryApp.activityInfo = new ActivityInfo();
        galleryApp.activityInfo.packageName = "com.example.gallery";
        galleryApp.activityInfo.name = "Gallery";
        // Registers an app that answers ACTION_PICK for images, so the module's pick intent
        // resolves to an activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(gallery, galleryApp);
        ReactApplicationContext mjt = mjtHost();
        // Only the gallery source is taken here; "video" is rejected with E_FAILED.
        assertEquals("E_FAILED", call(mjt, "MCRNMedia", "getPhoto", "video", "{}").code);

        // With cropping off and maxWidth 200, the picked 400 by 300 picture is scaled keeping its
        // aspect ratio: 200 wide and 300 * 200 / 400 = 150 high.
        Answer photo = call(mjt, "MCRNMedia", "getPhoto", "gallery", "{\"cropping\":false,\"maxWidth\":200}");
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/9");
        // The content resolver serves the JPEG bytes for the returned uri, so the module can read
        // the picked picture.
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg(400, 300)));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The scaled file is written after receiveResult returns, so the test waits for the
        // promise to settle once.
        await("photo file", () -> photo.settled == 1);
        String url = (String) photo.value;
        assertTrue(url, url.startsWith("file://"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url.substring("file://".length()), size);
        assertEquals(200, size.outWidth);
        assertEquals(150, size.outHeight);

        Answer cancelled = call(mjt, "MCRNMedia", "getPhoto", "gallery", "{\"cropping\":false}");
        pick = shadowOf(page).getNextStartedActivityForResult();
        // A cancelled pick rejects with E_USER_CANCELLED during receiveResult itself, so no wait
        // is needed.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("E_USER_CANCELLED", cancelled.code);

        Answer code = call(mjt, "MCRNMedia", "getQRCodeInfo");
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        // getQRCodeInfo starts ScanTableCodeActivity for a result; the test then starts that
        // activity itself from the same intent.
        assertEquals(ScanTableCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // no beep: playing it closes a file descriptor through java.io internals the JVM keeps closed here
        ScanTableCodeActivity scanner = start(ScanTableCodeActivity.class,
                new Intent(scan.intent).putExtra(Intents.Scan.BEEP_ENABLED, false)).get();
        decoded(scanner, "https://h5.example/table?code=A12");
        idle();
        assertTrue(scanner.isFinishing());
        // The scanner only sets its own result and finishes; passing its result code and intent
        // back to the page is what resolves the promise with the scanned text.
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("https://h5.example/table?code=A12", code.value);

        Answer left = call(mjt, "MCRNMedia", "getQRCodeInfo");
        scan = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        // A cancelled scan rejects with a message, checked here instead of a code.
        assertEquals("二维码扫描已被取消", left.message);
    }

    /**
     * Sends the state broadcast the system would send and runs the main looper so registered
     * receivers see it.
     */
    private void adapterBroadcast(int state) {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        idle();
    }

    /** Switching Bluetooth, the bonded printers, connecting and disconnecting one. */
    @Test
    public void bluetoothModuleSwitchesListsAndConnects() throws Exception {
        rnPage("PrinterList");
        ReactApplicationContext mjt = mjtHost();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
        // With the adapter off, getState reports state 0 and getDevices is refused with a message.
        assertEquals(0, call(mjt, "MCRNBlueTooth", "getState").map().getMap("data").getInt("state"));
        Answer off = call(mjt, "MCRNBlueTooth", "getDevices", 1);
        assertEquals("蓝牙设备尚未开启", off.message);

        // open: the adapter is switched on; the system's state broadcasts answer (ON, not TURNING_ON)
        Answer open = call(mjt, "MCRNBlueTooth", "open");
        // The adapter is already enabled when open returns, while the promise stays open until the
        // state broadcast.
        assertTrue(adapter.isEnabled());
        adapterBroadcast(BluetoothAdapter.STATE_TURNING_ON);
        assertEquals(0, open.settled);
        adapterBroadcast(BluetoothAdapter.STATE_ON);
        assertEquals(1, open.map().getMap("data").getInt("state"));
        assertEquals(1, call(mjt, "MCRNBlueTooth", "getState").map().getMap("data").getInt("state"));

        BluetoothDevice gp = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(gp).setName("GP-58");
        BluetoothDevice xp = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(xp).setName("XP-80");
        // Both printers are bonded; getDevices with 1 answers from the bonded set after the call
        // returns, hence the wait.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(gp, xp)));
        Answer bonded = call(mjt, "MCRNBlueTooth", "getDevices", 1);
        await("bonded printers", () -> bonded.settled == 1);
        ReadableArray list = bonded.map().getMap("data").getArray("list");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.getMap(i).getString("name") + " " + list.getMap(i).getString("address") + " " + list.getMap(i).getBoolean("isConnected"));
        }
        // Sorted before comparing because the bonded set is a HashSet with no fixed order.
        Collections.sort(names);
        assertEquals("[GP-58 00:11:22:33:44:55 false, XP-80 00:11:22:33:44:66 false]", names.toString());

        Answer connect = call(mjt, "MCRNBlueTooth", "connect", "00:11:22:33:44:55");
        // connect settles asynchronously; its answer carries the MAC and isConnected true, and
        // getDevice then reports that device as connected.
        await("connected", () -> connect.settled > 0);
        assertTrue(connect.map().getMap("data").getBoolean("isConnected"));
        assertEquals("00:11:22:33:44:55", connect.map().getMap("data").getString("mac"));
        assertTrue(call(mjt, "MCRNBlueTooth", "getDevice", "00:11:22:33:44:55").map().getMap("data").getBoolean("isConnected"));
        Answer disconnect = call(mjt, "MCRNBlueTooth", "disconnect", "00:11:22:33:44:55");
        // disconnect answers at once, and a later getDevice sees the device as not connected.
        assertFalse(disconnect.map().getMap("data").getBoolean("isConnected"));
        assertFalse(call(mjt, "MCRNBlueTooth", "getDevice", "00:11:22:33:44:55").map().getMap("data").getBoolean("isConnected"));

        // a printer that cannot be reached answers not connected
        adapter.disable();
        // With the adapter off, the second printer can't be reached, and connect still resolves,
        // with isConnected false, rather than rejecting.
        Answer failed = call(mjt, "MCRNBlueTooth", "connect", "00:11:22:33:44:66");
        await("connect failed", () -> failed.settled > 0);
        assertFalse(failed.map().getMap("data").getBoolean("isConnected"));
        call(mjt, "MCRNBlueTooth", "unRegistered");
    }

    /** The system settings screens open from the page; with no page the call is refused. */
    @Test
    public void settingsOpenSystemScreens() {
        MJTReactActivity page = rnPage("PrinterList");
        ReactApplicationContext mjt = mjtHost();
        // Each settings call resolves true and starts the matching system settings action from the
        // page.
        assertEquals(true, call(mjt, "MCRNSetting", "openNetworkSettings").value);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        assertEquals(true, call(mjt, "MCRNSetting", "openBluetoothSettings").value);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        page.finish();
        mjt.onHostDestroy();
        // Finishing the page and destroying the host leaves no current activity, so the call is
        // rejected with a message and starts nothing.
        assertEquals("当前页面不存在", call(mjt, "MCRNSetting", "openNetworkSettings").message);
    }

    /** The Wi-Fi address the network printer page shows; none with Wi-Fi off. */
    @Test
    public void wifiToolReadsCurrentAddress() throws Exception {
        rnPage("AddNetPrinter");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setConnectionInfo(info);
        // With Wi-Fi on and a connection whose address is set, the call resolves that address as
        // dotted text.
        assertEquals("192.168.1.23", call(mjtHost(), "WIFITool", "getCurrentWifiIP").value);
        wifi.setWifiEnabled(false);
        // With Wi-Fi off, the same call resolves an empty string rather than rejecting.
        assertEquals("", call(mjtHost(), "WIFITool", "getCurrentWifiIP").value);
    }
}
