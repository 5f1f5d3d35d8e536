/*
 * Provides the methods that page JavaScript can call through the DWebView bridge, all tied to the
 * IPage given at construction. Synchronous calls return a string directly, while testAsyn answers
 * through a CompletionHandler. The calls can close the hosting activity, launch a WeChat mini
 * program, or recolour the status bar. Others build a salted MD5 signature, or post an event so
 * the activity starts Alipay authorization.
 */
package com.telbevik.lsez.html;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.pritefen.Constants;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.utils.eventbus.EventUtils;
import com.telbevik.lsez.crypt.CryptUtil;
import com.telbevik.lsez.crypt.MD5Util;
import com.telbevik.lsez.crypt.RandomStrGenerator;
import com.telbevik.lsez.mine.bean.ALiAutoLoginBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsApi {

    /**
     * Host page. The constructor rejects null, so the methods can reach the activity through it.
     */
    private IPage page;

    public JsApi(IPage page) {
        this.page = page;
        if (null == page) {
            throw new RuntimeException("page must not be null");
        }
    }

    @JavascriptInterface
    public String testSyn(Object msg) {
        // Echo test that appends a fixed suffix to the string form of msg.
        return msg + "\uff3bsyn call\uff3d";
    }

    @JavascriptInterface
    public String getSignature(Object msg) {
        // Stays empty when msg is not a JSONObject or has no "data" key. The exception is only
        // logged, so the caller gets an empty string, not an error.
        String result = "";
        int saltIndex = CryptUtil.randomSaltIndex();
        try {
            JSONObject json = (JSONObject) msg;
            String order = json.getString("data");
            // Hashes the data string with a randomly chosen salt appended. The salt index is kept
            // so it can be returned with the signature.
            String signature = MD5Util.MD5(order + CryptUtil.salts[saltIndex]);
            String timestamp = RandomStrGenerator.createTimestampStr(RandomStrGenerator.HOUR_TIMESTAMP);
            // Combines an hour-based timestamp string with the hash. The way they are combined is
            // decided inside mixedUp.
            signature = RandomStrGenerator.mixedUp(timestamp, signature);

            // The result is the mixed signature, a comma, then the salt index, so the receiver
            // knows which entry of CryptUtil.salts was used.
            result = signature + "," + saltIndex;
        } catch (Exception exc) {
            Log.e("jsapi", exc.getMessage());
        }
        return result;
    }

    /**
     * 关闭webView
     */
    @JavascriptInterface
    public void closeWebView(Object msg) {
        page.getPageActivity().finish();
    }
    @JavascriptInterface
    public void gotoMiniProgram(Object msg) {
        // A new IWXAPI is created on each call, and the request is sent without waiting for any
        // result.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(page.getPageActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constants.MEI_JIA_YOU_XIANG_MINI_PROGRAM_ID;//小程序原始ID
        req.miniprogramType =0;//0-->正式版本   1-->测试版本
        iwxapi.sendReq(req);//微信拉起小程序
    }

    /**
     * 回调
     */
    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> handler) {
        UIUtils.showToast("xxff");

        // Completes inside the call itself, so the JavaScript callback receives the echoed text
        // once.
        handler.complete(msg + " [ asyn call]");
    }

    /**
     * 支付宝授权登录
     */
    @JavascriptInterface
    public void ALiPayauthAction(Object msg) {
            if (TextUtils.isEmpty(msg.toString())) {
                LogUtils.e("please check authInfo");
                return;
            }
            // The raw string is posted as an ALiAutoLoginBean. MJTWebviewActivity.ALiLogin
            // receives it on the main thread and passes it to authV2.
            EventUtils.post(new ALiAutoLoginBean(msg.toString()));
    }

    /**
     * 页面顶部状态栏动态颜色
     */
    @JavascriptInterface
    public void setHeaderStatusBarColor(final Object msg) {

        //需要在主线程执行
        Log.e("webapp","setHeaderStatusBarColor: "+ msg.toString());
        // Empty input returns early. parseColor is called here only to validate, so an
        // unrecognized value is logged and dropped before any UI work is queued.
        if(TextUtils.isEmpty(msg.toString())) {
            return;
        }
        try {
            Color.parseColor(msg.toString());
        } catch (IllegalArgumentException e) {
            Log.e("webapp", "setHeaderStatusBarColor: invalid color " + msg.toString());
            return;
        }
        // ImmersionBar changes window state, so the work runs on the UI thread. The check above
        // has already ensured parseColor will not throw inside the Runnable.
        page.getPageActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pure white also turns on automatic dark status-bar icons (threshold 0.2f), while
                // any other colour only sets the bar colour. For example, "#FFFFFF" and "#ffffff"
                // parse to the same int, so both take this branch.
                if (Color.parseColor("#ffffff") == Color.parseColor(msg.toString())) {
                    ImmersionBar.with(page.getPageActivity()).fitsSystemWindows(true)
                            .autoStatusBarDarkModeEnable(true, 0.2f)
                            .statusBarColor(msg.toString())
                            .init();
                } else {
                    ImmersionBar.with(page.getPageActivity()).fitsSystemWindows(true).
                            statusBarColor(msg.toString()).
                            init();
                }
            }
        });

    }



}
