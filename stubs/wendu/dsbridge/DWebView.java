// Stand-in for DSBridge's DWebView: a JavaScript <-> Java call bridge over the X5 stand-in WebView (DSBridge's page protocol).
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JavaScript calls {@code window._dsbridge.call("namespace.method", '{"data":..,"_dscbstub":..}')};
 * the @JavascriptInterface method (arg) or (arg, CompletionHandler) of the object added under that
 * namespace answers. Java calls page handlers through {@code window._handleMessageFromNative}, and
 * the page returns values through the built-in "_dsb" namespace. Calls made before the page's
 * bridge script reports ready (_dsb.dsinit) wait for it.
 */
public class DWebView extends WebView {

    private static final String TAG = "dsBridge";

    private final Map<String, Object> mNamespaces = new ConcurrentHashMap<>();
    private final Map<Integer, OnReturnValue> mReturnHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Scripts waiting for the page's bridge; null once it is ready. */
    private List<String> mPendingScripts = new ArrayList<>();
    private int mCallId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return invokeJavaMethod(methodName, argStr);
            }
        }, "_dsbridge");
        // This stub's "_dsb" object answers only dsinit, returnValue and hasNativeMethod.
        // DSBridge's own also offers closePage and disableJavascriptDialogBlock, so page calls to
        // those get code -1 here.
        addJavascriptObject(new BridgeObject(), "_dsb");
    }

    /** Exposes object's @JavascriptInterface methods to the page under namespace ("" for none). */
    public void addJavascriptObject(Object object, String namespace) {
        mNamespaces.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /** Calls the page's handler method with args; handler gets its return value on the main thread. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = mCallId++;
        if (handler != null) {
            synchronized (mReturnHandlers) {
                mReturnHandlers.put(id, handler);
            }
        }
        JSONArray data = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                data.put(JSONObject.wrap(arg));
            }
        }
        JSONObject info = new JSONObject();
        try {
            info.put("callbackId", id);
            info.put("method", method);
            info.put("data", data.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String script = "window._handleMessageFromNative(" + toJs(info) + ")";
        if (mPendingScripts != null) {
            mPendingScripts.add(script);
        } else {
            // Here evaluateJavascript runs on the calling thread, whereas DSBridge posts the
            // script to the main thread when it is called from another thread.
            evaluateJavascript(script, null);
        }
    }

    /** Asks the page whether it registered a handler called handlerName. */
    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    /** JSON text as a JavaScript expression (JSON allows two line separators JavaScript does not). */
    private static String toJs(JSONObject json) {
        return json.toString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    private void evaluateOnMain(final String script) {
        mMainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** Method lookup for a namespace object: the asynchronous form first, then the synchronous one. */
    private static Method findMethod(Object target, String name, boolean[] async) {
        try {
            async[0] = true;
            return target.getClass().getMethod(name, Object.class, CompletionHandler.class);
        } catch (NoSuchMethodException e) {
            try {
                async[0] = false;
                return target.getClass().getMethod(name, Object.class);
            } catch (NoSuchMethodException e2) {
                return null;
            }
        }
    }

    /** Runs on the JavaScript bridge thread; returns {"code":0,"data":..} or {"code":-1}. */
    private String invokeJavaMethod(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            String name = methodName.trim();
            int dot = name.lastIndexOf('.');
            String namespace = dot >= 0 ? name.substring(0, dot) : "";
            name = name.substring(dot + 1);
            Object target = mNamespaces.get(namespace);
            if (target == null) {
                Log.e(TAG, "No Java object for the namespace of " + methodName);
                return result.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object arg = args.has("data") ? args.get("data") : null;
            final String callback = args.optString("_dscbstub", null);
            boolean[] async = new boolean[1];
            Method method = findMethod(target, name, async);
            if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                Log.e(TAG, "No @JavascriptInterface method " + methodName + "(Object[, CompletionHandler])");
                return result.toString();
            }
            method.setAccessible(true);
            if (async[0]) {
                method.invoke(target, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        if (callback == null) {
                            return;
                        }
                        JSONObject answer = new JSONObject();
                        try {
                            answer.put("code", 0);
                            answer.put("data", JSONObject.wrap(retValue));
                        } catch (JSONException e) {
                            Log.e(TAG, "complete: " + e.getMessage());
                            return;
                        }
                        evaluateOnMain("try{window." + callback + "(" + toJs(answer) + ".data);delete window."
                                + callback + ";}catch(e){}");
                    }
                });
                result.put("code", 0);
            } else {
                Object ret = method.invoke(target, arg);
                result.put("code", 0);
                result.put("data", JSONObject.wrap(ret));
            }
        } catch (Exception e) {
            Log.e(TAG, "Call to " + methodName + " failed", e);
        }
        return result.toString();
    }

    /** The "_dsb" namespace the page's bridge script calls. */
    private class BridgeObject {

        /** The page's bridge is ready: send the calls that waited for it. */
        @JavascriptInterface
        public void dsinit(Object args) {
            mMainHandler.post(() -> {
                if (mPendingScripts != null) {
                    for (String script : mPendingScripts) {
                        evaluateJavascript(script, null);
                    }
                    mPendingScripts = null;
                }
            });
        }

        /** A page handler's answer to callHandler: {id, data, complete}. */
        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(Object args) throws JSONException {
            JSONObject json = (JSONObject) args;
            int id = json.getInt("id");
            boolean complete = json.optBoolean("complete", true);
            final Object data = json.has("data") ? json.get("data") : null;
            final OnReturnValue handler;
            synchronized (mReturnHandlers) {
                handler = complete ? mReturnHandlers.remove(id) : mReturnHandlers.get(id);
            }
            if (handler != null) {
                mMainHandler.post(() -> handler.onValue(data));
            }
        }

        /** Whether a Java method exists: {name, type} with type "all", "syn" or "asyn". */
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            JSONObject json = (JSONObject) args;
            String name = json.getString("name").trim();
            String type = json.optString("type", "all");
            int dot = name.lastIndexOf('.');
            Object target = mNamespaces.get(dot >= 0 ? name.substring(0, dot) : "");
            if (target == null) {
                return false;
            }
            boolean[] async = new boolean[1];
            Method method = findMethod(target, name.substring(dot + 1), async);
            if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                return false;
            }
            return "all".equals(type) || ("asyn".equals(type) == async[0]);
        }
    }
}
