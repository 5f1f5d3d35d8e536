package com.pritefen.widget;

import static com.telbevik.lsez.rnmodule.JsHostExample.call;
import static com.telbevik.lsez.rnmodule.JsHostExample.mainHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.pritefen.ui.activity.LoginActivity;
import com.telbevik.lsez.common.activity.MjyxEntranceActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptEngine;

/**
 * The x-fresh bridge of the passport login page (LoginModule.loginOnAndroid). The page's
 * JS side is the app's own IEntry.js, as the widget injects it, run in a JS engine whose document
 * hands each "ientry:" frame to the web view's client, as the WebView does.
 */
public class WebViewWidgetTest extends AppTest {

    private WebView mWeb;
    private ScriptEngine mPage;
    private final List<String> mFrames = new ArrayList<>();

    /** The page loads: the client's callbacks run and IEntry.js comes in as a javascript: url. */
    private void load(LoginActivity activity) throws Exception {
        mWeb = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        String url = shadowOf(mWeb).getLastLoadedUrl();
        shadowOf(mWeb).getWebViewClient().onPageStarted(mWeb, url, null);
        shadowOf(mWeb).getWebViewClient().onPageFinished(mWeb, url);
        mPage = new NashornScriptEngineFactory().getScriptEngine();
        mPage.put("frames", mFrames);
        mPage.eval("var window = this; function setTimeout(f) {} var document = {createElement: function () {"
                + " return {style: {}}; }, documentElement: {appendChild: function (f) { frames.add(f.src); }}};");
        runLoadedScript();
    }

    /** What the WebView does with the last javascript: url it was given. */
    private void runLoadedScript() throws Exception {
        String url = shadowOf(mWeb).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:"));
        mPage.eval(url.substring("javascript:".length()));
    }

    /** The page runs script; every frame it adds goes to the client, which must take it. */
    private void page(String script) throws Exception {
        mPage.eval(script);
        WebViewClient client = shadowOf(mWeb).getWebViewClient();
        for (String frame : new ArrayList<>(mFrames)) {
            assertTrue(client.shouldOverrideUrlLoading(mWeb, frame));
        }
        mFrames.clear();
    }

    @Test
    public void passportPageTalksThroughIEntry() throws Exception {
        login();
        MjyxEntranceActivity rnPage = start(MjyxEntranceActivity.class, null).get();
        String url = server.url() + "static/h5/passport.html";
        WritableMap args = Arguments.createMap();
        args.putString("url", url);
        call(mainHost(), "LoginModule", "loginOnAndroid", args);
        Intent intent = shadowOf(rnPage).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity activity = start(LoginActivity.class, intent).get();
        assertEquals(url, shadowOf((WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0)).getLastLoadedUrl());
        load(activity);

        // page -> native with a closure: the native answer comes back to it
        page("IEntryJs.callNative('jsCallNativeWithClosure', 'hi', function (r) { answer = r; });");
        runLoadedScript();
        assertEquals("native call js closure", mPage.get("answer"));
        page("IEntryJs.callNative('showToast', '已登录 100%');");
        assertEquals("已登录 100%", ShadowToast.getTextOfLatestToast());

        // native -> page method -> native callback
        page("IEntryJs.registerJsMethod('jsWithCallback', function (p, callback) { asked = p; callback('收到'); });");
        page("IEntryJs.callNative('nativeCallJsWithCallback', '');");
        runLoadedScript();
        assertEquals("native call js method with callback", mPage.get("asked"));
        page("");
        assertTrue(ShadowLog.getLogsForTag("x-fresh").stream().anyMatch(l -> "收到".equals(l.msg)));

        // a phone link dials; a download goes to the system
        assertTrue(shadowOf(mWeb).getWebViewClient().shouldOverrideUrlLoading(mWeb, "tel:4008001234"));
        assertEquals("tel:4008001234", nextStarted().getDataString());
        shadowOf(mWeb).getDownloadListener().onDownloadStart(server.url() + "static/app/lsez.apk", "", "", "", 0);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // a page of another origin that the login page leads to can't hand in a ticket
        shadowOf(mWeb).getWebViewClient().onPageStarted(mWeb, "http://other.example/passport.html", null);
        page("IEntryJs.callNative('passportSetTicket', 'ST-9');");
        idle();
        assertFalse(activity.isFinishing());
        shadowOf(mWeb).getWebViewClient().onPageStarted(mWeb, url, null);

        // the ticket ends the login with it; "home back" just closes
        page("IEntryJs.callNative('passportSetTicket', 'ST-1001');");
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ST-1001", shadowOf(activity).getResultIntent().getStringExtra(LoginActivity.EXTRA_LOGIN_RESULT));
        LoginActivity second = start(LoginActivity.class, intent).get();
        load(second);
        page("IEntryJs.callNative('passportHomeBack', '');");
        idle();
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
    }
}
