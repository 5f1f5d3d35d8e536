/*
 * Drives the in-app web screens under Robolectric, with Page acting as the JavaScript side of
 * DSBridge. Page reaches the bridge object the WebView registered as _dsbridge and invokes its
 * call method, reads the last script the native side evaluated to see native-to-page calls, and
 * answers those calls through _dsb.returnValue. Each test logs in, opens an activity, wraps it in
 * a Page, and then asserts on the loaded URL, on what the bridge returns, and on window and
 * activity state. Page.ready has to run before native calls that wait for the page can be seen,
 * and each answer idles the main looper so the waiting callbacks run. signedPost replays a signed
 * request against the test server to show that a signature from getSignature is accepted.
 */
package com.telbevik.lsez.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.rnmodule.JsHostExample;
import com.telbevik.lsez.testing.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The in-app web pages and the DSBridge object JsApi. {@link Page} plays the page's JS
 * side (what dsbridge.js does through window._dsbridge), as a loaded H5 page would.
 */
public class WebPageTest extends AppTest {

    /** The page's side of DSBridge: calls native methods, reports ready, answers native calls. */
    static class Page {
        /**
         * The WebView that the activity placed as the first child of R.id.webView; the cast fails
         * if that container's first child is some other view.
         */
        final android.webkit.WebView web;

        Page(Activity activity) {
            web = (android.webkit.WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
        }

        /** window._dsbridge.call(method, {data: arg}) -> {code, data}. */
        JSONObject call(String method, Object arg) throws Exception {
            // Fetches the object registered under the JS name _dsbridge and calls its two-String
            // call method by reflection. The argument is wrapped as {data: arg}; a null arg gives
            // {}, because JSONObject.put with a null value drops the key. The returned String is
            // parsed as {code, data}.
            Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
            Method m = bridge.getClass().getMethod("call", String.class, String.class);
            m.setAccessible(true);
            return new JSONObject((String) m.invoke(bridge, method, new JSONObject().put("data", arg).toString()));
        }

        /** dsbridge.js has loaded; native calls waiting for it are sent. */
        void ready() throws Exception {
            // Sends the init call that dsbridge.js makes on load, then idles the main looper so
            // native calls that were held until the page was ready get evaluated.
            call("_dsb.dsinit", null);
            ShadowLooper.idleMainLooper();
        }

        /** The last native -> page call: {method, callbackId, data}. */
        JSONObject lastCall() throws Exception {
            // Evaluated script has the form name(json). Taking the text between the first '(' and
            // the last ')' keeps a payload that itself holds parentheses intact, because only the
            // outer pair bounds it.
            String s = shadowOf(web).getLastEvaluatedJavascript();
            return new JSONObject(s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')));
        }

        /**
         * Replies to a native call by its callbackId, as dsbridge.js does when a JS handler
         * returns. It then idles so the native callback waiting on that id runs before the next
         * assertion.
         */
        void answer(JSONObject nativeCall, Object value) throws Exception {
            call("_dsb.returnValue", new JSONObject().put("id", nativeCall.getInt("callbackId")).put("data", value));
            ShadowLooper.idleMainLooper();
        }

        /**
         * The last URL the WebView was asked to load, which carries the query parameters the
         * activity added.
         */
        Uri url() {
            return Uri.parse(shadowOf(web).getLastLoadedUrl());
        }
    }

    /**
     * For example, h5("wallet") gives server.url() followed by static/h5/wallet.html.
     */
    private String h5(String page) {
        return server.url() + "static/h5/" + page + ".html";
    }

    /** The session goes along as query parameters; back asks the page, then history, then closes. */
    @Test
    public void webPageCarriesSessionAndGoesBackThroughPage() throws Exception {
        login();
        String url = UserModelManager.getInstance().getGlobalConfig().getCommonConfig().getH5_url_path().getDishtuan().getUrl();
        Map<String, String> extra = new HashMap<>();
        extra.put("from", "我的 团购");
        // The given URL already carries a stale utoken and a hash route, and the extra map holds a
        // value with a space and Chinese text; the assertions below check how each of these comes
        // out in the loaded URL.
        WebViewActivity activity = this.<WebViewActivity>startPage(IPage.PageName.webView,
                new WebViewActivity.PageParams(url + "?utoken=old#/list", extra)).get();
        Page page = new Page(activity);
        Uri loaded = page.url();
        // Everything before '?' equals the configured URL, so the session parameters go into the
        // query and the path is left as it was.
        assertEquals(url, loaded.toString().substring(0, loaded.toString().indexOf('?')));
        // getQueryParameters returns every value for the key, so a one-element list with the
        // current token shows that the old utoken was replaced rather than added a second time.
        assertEquals("[" + server.token() + "]", loaded.getQueryParameters("utoken").toString());
        assertEquals("1.5.5", loaded.getQueryParameter("version"));
        assertEquals("android", loaded.getQueryParameter("deviceType"));
        assertEquals(DeviceInfoUtil.getDeviceId(), loaded.getQueryParameter("deviceId"));
        assertEquals("我的 团购", loaded.getQueryParameter("from"));
        assertEquals("/list", loaded.getFragment());

        // the page defines backPressed: it handles back itself
        page.ready();
        // Back first asks the page through _hasJavascriptMethod whether backPressed exists.
        // Answering true makes the activity call backPressed on the page, and 300 ms later the
        // activity is still open.
        activity.onBackPressed();
        JSONObject ask = page.lastCall();
        assertEquals("_hasJavascriptMethod", ask.getString("method"));
        assertEquals("[\"backPressed\"]", ask.getString("data"));
        page.answer(ask, true);
        assertEquals("backPressed", page.lastCall().getString("method"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(activity.isFinishing());

        // no handler: the web history goes back first
        shadowOf(page.web).pushEntryToHistory(url);
        shadowOf(page.web).pushEntryToHistory(url + "#/detail");
        activity.onBackPressed();
        page.answer(page.lastCall(), false);
        assertEquals(1, shadowOf(page.web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // back at the first entry, a page that never answers closes after 200 ms
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(activity.isFinishing());
    }

    /** The MJT page as the mine tab opens it; Alipay auth from the page gets no answer. */
    @Test
    public void mjtPageAlipayAuthNotAuthorisedLeavesPageUnanswered() throws Exception {
        login();
        // The url extra names the page to load; the activity adds utoken itself, as the next
        // assertions check.
        Intent intent = new Intent(app, MJTWebviewActivity.class).putExtra("url", h5("wallet"));
        MJTWebviewActivity activity = start(MJTWebviewActivity.class, intent).get();
        Page page = new Page(activity);
        ViewGroup content = activity.findViewById(R.id.contentView);
        // With progress shown, a ProgressBar is the last child of contentView.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ProgressBar);
        assertEquals(server.token(), page.url().getQueryParameter("utoken"));
        assertEquals(h5("wallet"), page.url().toString().substring(0, page.url().toString().indexOf('?')));
        page.ready();
        // Snapshot of the last evaluated script; any reply sent to the page afterwards would
        // replace it.
        String before = shadowOf(page.web).getLastEvaluatedJavascript();

        // Code 0 only says the bridge found and ran ALiPayauthAction. The auth finishes later, so
        // the test waits for the webapp log line that marks authV2 as finished.
        assertEquals(0, page.call("ALiPayauthAction", "apiname=com.alipay.account.auth&app_id=1").getInt("code"));
        await("Alipay answered", () -> ShadowLog.getLogsForTag("webapp").stream()
                .anyMatch(l -> l.msg.contains("authV2: =======> finished")));
        idle();
        // After idling, the last evaluated script is unchanged, so no callback reached the page.
        assertEquals(before, shadowOf(page.web).getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());

        // A copy of the same intent with isShowProgress false adds no ProgressBar, which leaves a
        // single child in contentView.
        MJTWebviewActivity plain = start(MJTWebviewActivity.class, new Intent(intent).putExtra("isShowProgress", false)).get();
        ViewGroup plainContent = plain.findViewById(R.id.contentView);
        assertEquals(1, plainContent.getChildCount());
    }

    /** The page signs a body the server then accepts, colours the bar, opens WeChat, closes. */
    @Test
    public void pageCallsJsApi() throws Exception {
        login();
        WebViewActivity activity = this.<WebViewActivity>startPage(IPage.PageName.webView,
                new WebViewActivity.PageParams(h5("coupon"))).get();
        Page page = new Page(activity);
        String token = page.url().getQueryParameter("utoken");
        String body = "{\"coupon\":\"满50减5\"}";
        // getSignature takes {data: body} and returns the signature in data. signedPost sends it
        // with the same body and token, and ret 1 means the server accepted it.
        String signature = page.call("getSignature", new JSONObject().put("data", body)).getString("data");
        assertEquals(1, signedPost(signature, token, body).getInt("ret"));
        // Under the same signature, a changed body gets 签名错误 back, which shows that the signature
        // covers the body.
        JSONObject tampered = signedPost(signature, token, "{\"coupon\":\"满50减50\"}");
        assertEquals("签名错误", tampered.getString("message"));
        // An argument that is not JSON yields an empty signature with no error code, while a
        // method name the bridge lacks yields code -1.
        assertEquals("", page.call("getSignature", "not json").getString("data"));
        assertEquals(-1, page.call("noSuchMethod", "x").getInt("code"));

        // White sets the status bar colour and turns on the light-status-bar flag; the blue set
        // next clears that flag again.
        page.call("setHeaderStatusBarColor", "#ffffff");
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((ui & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        page.call("setHeaderStatusBarColor", "#1CA7F7");
        assertEquals(Color.parseColor("#1CA7F7"), activity.getWindow().getStatusBarColor());
        ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(0, ui & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // the mini program opens in WeChat
        JsHostExample.WeChat.install();
        // gotoMiniProgram takes no argument; the check is on the single launchWXMiniprogram
        // request recorded in REQUESTS after install.
        page.call("gotoMiniProgram", null);
        assertEquals("[launchWXMiniprogram [YOUR_WECHAT_APP_ID, YOUR_MINI_PROGRAM_ID, , 0, ]]",
                JsHostExample.WeChat.REQUESTS.toString());

        // closeWebView finishes the hosting activity.
        page.call("closeWebView", null);
        assertTrue(activity.isFinishing());
    }

    /** An API call as the H5 page's own code sends it, with the signature JsApi gave it. */
    private JSONObject signedPost(String signature, String token, String body) throws Exception {
        // Posts to the server's global config endpoint with the headers an H5 request carries:
        // device type and id, the session token and the signature.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/config/getGlobalConfig").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        c.setRequestProperty("deviceType", "android");
        c.setRequestProperty("deviceId", DeviceInfoUtil.getDeviceId());
        c.setRequestProperty("X-treasure-box-token", token);
        c.setRequestProperty("Telbevik-Signature", signature);
        // The body goes out as UTF-8 bytes of the same text that was signed, so changing any byte
        // fails the server's check.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner return the whole stream as one token, which is parsed
            // as the JSON answer. getInputStream throws on an HTTP error status, and that fails
            // the test.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }
}
