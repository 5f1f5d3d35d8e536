package com.telbevik.lsez.rnmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.telbevik.lsez.mine.activity.MenuManageActivity;
import com.telbevik.lsez.rnmodule.mjt.MJTReactApplication;
import com.telbevik.lsez.testing.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The JS host's part of the React Native pages (no JS engine runs here): the modules come from the
 * app's own ReactNativeHost packages, and are called by the names JS uses
 * (NativeModules.MJTAccount.get()), with a promise the host implements; events JS would receive are
 * read from the context's RecordingDeviceEventEmitter. The module tests use these helpers.
 */
public class JsHostExample extends AppTest {

    /** A JS promise: what the module settled it with. */
    public static class Answer implements Promise {
        public volatile Object value;
        public volatile String code;
        public volatile String message;
        public volatile int settled;

        @Override
        public void resolve(Object v) {
            value = v;
            settled++;
        }

        @Override
        public void reject(String c, String m) {
            code = c;
            message = m;
            settled++;
        }

        @Override
        public void reject(String m) {
            reject(null, m);
        }

        public ReadableMap map() {
            return (ReadableMap) value;
        }
    }

    /**
     * WeChat on the phone as the OpenSDK finds it: the package, signed with the certificate the SDK
     * checks for, and the SDK's provider in WeChat, which keeps the requests it gets.
     */
    public static class WeChat extends ContentProvider {
        public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

        public static void install() throws Exception {
            REQUESTS.clear();
            Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            cert.setAccessible(true);
            PackageInfo info = new PackageInfo();
            info.packageName = "com.tencent.mm";
            info.signatures = new Signature[]{new Signature((String) cert.get(null))};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            REQUESTS.add(uri.getLastPathSegment() + " " + Arrays.toString(args));
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Context of the MJT pages' host (MJTReactPackage). */
    public static ReactApplicationContext mjtHost() {
        return context(((MJTReactApplication) RuntimeEnvironment.getApplication()).getMJTReactNativeHost());
    }

    /** Context of the main host (the pritefen packages). */
    public static ReactApplicationContext mainHost() {
        return context(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost());
    }

    private static ReactApplicationContext context(ReactNativeHost host) {
        ReactInstanceManager manager = host.getReactInstanceManager();
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
        return manager.getCurrentReactContext();
    }

    public static NativeModule module(ReactContext context, String name) {
        for (NativeModule m : context.getNativeModules()) {
            if (name.equals(m.getName())) {
                return m;
            }
        }
        throw new AssertionError("no module " + name);
    }

    /**
     * NativeModules.module.method(args) as JS calls it: only @ReactMethod methods, JS numbers
     * converted to the parameter type, a promise added when the method takes one.
     */
    public static Answer call(ReactContext context, String module, String method, Object... args) {
        NativeModule target = module(context, module);
        // JS knows a method by its name alone, so the bridge refuses a name exported twice
        long exported = Arrays.stream(target.getClass().getMethods())
                .filter(m -> m.getName().equals(method) && m.getAnnotation(ReactMethod.class) != null).count();
        assertTrue(module + "." + method + " exported " + exported + " times", exported <= 1);
        for (Method m : target.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            boolean promise = types.length > 0 && types[types.length - 1] == Promise.class;
            if (!m.getName().equals(method) || m.getAnnotation(ReactMethod.class) == null
                    || types.length - (promise ? 1 : 0) != args.length) {
                continue;
            }
            Answer answer = new Answer();
            Object[] values = new Object[types.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = args[i] instanceof Number && types[i] == int.class ? (Object) ((Number) args[i]).intValue()
                        : args[i] instanceof Number && types[i] == float.class ? (Object) ((Number) args[i]).floatValue() : args[i];
            }
            if (promise) {
                values[args.length] = answer;
            }
            try {
                m.invoke(target, values);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(module + "." + method, e.getCause());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            return answer;
        }
        throw new AssertionError("no @ReactMethod " + module + "." + method + " with " + args.length + " arguments");
    }

    /** What the context emitted to JS through RCTDeviceEventEmitter, oldest first. */
    public static List<Pair<String, Object>> events(ReactContext context) {
        return ((DeviceEventManagerModule.RecordingDeviceEventEmitter)
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)).getEmittedEvents();
    }

    private static List<String> names(ReactContext context) {
        List<String> names = new ArrayList<>();
        for (NativeModule m : context.getNativeModules()) {
            names.add(m.getName());
        }
        return names;
    }

    @Test
    public void jsCallsModulesOfBothHosts() throws Exception {
        login();
        // an MJT page, as the mine tab's menu tile opens it: its JS finds the modules by name
        MenuManageActivity page = start(MenuManageActivity.class, null).get();
        ReactApplicationContext mjt = mjtHost();
        assertSame(page, mjt.getCurrentActivity());
        assertTrue(names(mjt).containsAll(Arrays.asList("MCRNNavigation", "MCRNMedia", "MCRNStorage", "MCRNBlueTooth",
                "MCRNSetting", "MCRNPrinter", "MJTAccount", "MJTOrder", "MJTUtils", "MCRNDimensions",
                "MCRNSpeechRecognize", "MJTTemplateMenu", "WIFITool")));
        assertEquals("OrderUpdate", ((BaseJavaModule) module(mjt, "MJTOrder")).getConstants().get("ORDER_UPDATE"));

        Answer account = call(mjt, "MJTAccount", "get");
        JSONObject store = new JSONObject(account.map().getMap("userInfo").getString("storeInfo"));
        assertEquals("老街小馆", store.getString("name"));

        // an event JS listens to: the order tab is asked for
        app.sendBroadcast(new Intent("MJTPushOrder").putExtra("type", 4));
        idle();
        assertEquals("OrderTabBarActive", events(mjt).get(events(mjt).size() - 1).first);

        // the main host's modules, for the pritefen pages
        assertTrue(names(mainHost()).containsAll(Arrays.asList("LoginModule", "GoBackModule", "ProxyModule",
                "ScanQrCode", "ConfirmDialog", "CTRNViewController", "MjtLoginModule")));
    }
}
