/*
 * Shows a WebViewWidget as the whole activity and loads the URL and optional extra parameters
 * carried in its PageParams. initData merges the caller's parameters with session and device
 * values before loading. Back presses and destruction are handed to the widget.
 */
package com.telbevik.lsez.html;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.common.utils.SystemInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView activity
 *
 */
public class WebViewActivity extends BaseActivity<WebViewActivity.PageParams, ViewDataBinding> {

    private WebViewWidget webView;

    @Override
    protected View getContentView() {
        webView = new WebViewWidget(this);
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
        // pageParams is read here, so it must carry a URL; load rejects a null url.
        webView.setUrl(pageParams.getUrl());

        // When the caller supplies a map, it is written into directly. Its own utoken, version,
        // deviceType or deviceId entries are overwritten, and the caller's map gains these keys.
        Map<String, String> params = pageParams.getParams();
        if (params == null) {
            params = new HashMap<>();
        }

        // Token, app version, platform and device id are added to every load. Empty values are
        // skipped later when the widget builds the query string.
        params.put("utoken", SharedPreferencesUtil.getToken(this));
        params.put("version", SystemInfoUtils.getAppVersionName());
        params.put("deviceType", "android");
        params.put("deviceId", DeviceInfoUtil.getDeviceId());
        webView.setParams(params);
        webView.load();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // Web history is walked first. The activity finishes only when the page cannot go back and
        // has no JavaScript backPressed handler.
        webView.onBackPressed();
    }

    /**
     * Values passed when opening this page: the URL and an optional map of extra parameters.
     * Setters return this so calls can be chained.
     */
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

        public WebViewActivity.PageParams setUrl(String url) {
            this.url = url;
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public WebViewActivity.PageParams setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }
    }
}
