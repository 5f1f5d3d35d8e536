/*
 * Hosts a WebViewWidget full screen, loads a URL with session and device parameters, and runs
 * Alipay authorization for the page. Page JavaScript calls JsApi.ALiPayauthAction, which posts an
 * ALiAutoLoginBean. ALiLogin receives it on the main thread and calls authV2, which runs AuthTask
 * on a new thread and sends the result map to mHandler. The handler forwards only successful
 * results through aLiPayAuthCode to the widget, which hands them to the page's JavaScript.
 * initData and onDestroy use the widget that getContentView creates.
 */
package com.telbevik.lsez.html;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.AuthTask;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.utils.AuthResult;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.common.utils.SystemInfoUtils;
import com.telbevik.lsez.mine.bean.ALiAutoLoginBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MJTWebviewActivity extends BaseActivity<WebViewActivity.PageParams, ViewDataBinding> {

    private WebViewWidget webView;
    /**
     * Read from the "isShowProgress" intent extra, which defaults to true. It must be applied
     * before webView.init, because init only creates and attaches the progress bar when this flag
     * is set.
     */
    private boolean isShowProgress = true;

    @Override
    protected View getContentView() {
        webView = new WebViewWidget(this);
        isShowProgress = getIntent().getBooleanExtra("isShowProgress", true);
        if(isShowProgress) {
            webView.setShowProgress(true);
        }else {
            webView.setShowProgress(false);
        }
        webView.init(this);
        return webView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // The URL comes from the intent extra stored under the URL key, not from page parameters.
        String url = intent.getStringExtra(URL);
        webView.setUrl(url);

        // Adds fixed session and device values. The widget URL-encodes them on load, replaces
        // same-named pairs already in the URL, and skips any pair with an empty value, such as a
        // missing token.
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SharedPreferencesUtil.getToken(this));
        params.put("version", SystemInfoUtils.getAppVersionName());
        params.put("deviceType", "android");
        params.put("deviceId", DeviceInfoUtil.getDeviceId());
        webView.setParams(params);
        webView.load();
    }

    public static final String URL = "url";
    @Override
    protected int getLayoutId() {
        // No layout resource is used, since the view is supplied by getContentView.
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the widget, whose override has an empty body.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // Delegated so that web history is walked first. The widget finishes the activity only
        // when the page cannot go back and defines no backPressed handler.
        webView.onBackPressed();
    }

    public static class PageParams extends IPage.IPageParams {
        private String url;

        private Map<String, String> params;

        public PageParams(String url) {
            this.url = url;
        }

        public PageParams(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
        }

        public String getUrl() {
            return url;
        }

        public PageParams setUrl(String url) {
            this.url = url;
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public PageParams setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }
    }

    /**
      支付宝回调
     */
    public void aLiPayAuthCode(Map<String, String> map){
        webView.aLiPayAuthCode(map);
    }

    /**
     * 支付宝授权登录
     */
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Any other status is dropped, and in that case the page gets no callback.
                        aLiPayAuthCode((Map<String, String>)msg.obj);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * 支付宝授权
     */
    public void authV2(final String info) {
        // Null or empty auth info does nothing.
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // AuthTask.authV2 waits for the authorization result, so it runs off the main thread.
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(MJTWebviewActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(info, true);
            Log.e("webapp","authV2: =======> finished");
            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            // Hands the result to mHandler rather than touching the widget here, so aLiPayAuthCode
            // runs on the handler's thread.
            mHandler.sendMessage(msg);
            //埋点
            SensorsDataAutoTrackHelper.trackTabHost(info);
        };

        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    //收到授权信息后发起支付宝授权
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ALiLogin(ALiAutoLoginBean bean){
        // bean.getData() is the raw string that JsApi received from the page.
        authV2(bean.getData());
    }
}
