/*
 * Wraps a DWebView that carries the JavaScript bridge, an optional top progress bar, and the
 * parameters sent with the page. Callers must call init with a page before load. init runs only
 * once and sets up the clients, the user-agent suffix, JsApi and the progress bar. Every parameter
 * change rebuilds loadParam and postParam. load either appends loadParam to the URL, keeping any
 * "#/" fragment last, or posts postParam. onBackPressed lets page JavaScript take over the back
 * key when it defines backPressed.
 */
package com.telbevik.lsez.html;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.facebook.infer.annotation.Assertions;
import com.telbevik.lsez.BuildConfig;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.databinding.WidgetWebViewBinding;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * webView widget
 *
 */
public class WebViewWidget extends ListItemBaseView<Object, WidgetWebViewBinding> {

    private static final String ON_BACK_PRESSED = "backPressed";
    private ProgressBar progressBar;
    private String url;
    private String loadUrl;
    private String hashUrl;
    /**
     * The source of truth for parameters. loadParam and postParam are derived from it by
     * assembleParams and are rebuilt after each change.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * URL-encoded key=value pairs joined by & for GET loads. postParam holds the same pairs
     * unencoded for POST bodies.
     */
    private String loadParam;
    private String postParam;
    private boolean init = false;
    private boolean postMethod = false;
    /**
     * Read by init and by onProgressChanged, so it must be set before init for the bar to be
     * created at all.
     */
    private Boolean isShowProgress = true;

    public Boolean getShowProgress() {
        return isShowProgress;
    }

    public void setShowProgress(Boolean showProgress) {
        isShowProgress = showProgress;
    }

    public WebViewWidget(Context context) {
        super(context);
    }

    public WebViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
    }

    public void init(IPage page) {
        // Repeat calls are ignored, so the page, clients and bridge object are attached only once.
        if (init) {
            return;
        }
        Assertions.assertNotNull(page);
        init = true;
        setPage(page);

        DWebView.setWebContentsDebuggingEnabled(BuildConfig.APP_DEBUG);

        WebSettings settings = binding.webView.getSettings();
        if (settings != null) {
            // Appends a marker to the user agent so that page scripts or servers can recognize
            // this app's WebView.
            settings.setUserAgentString(settings.getUserAgentString() + " telbevikMjtAndroid");
        }

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning false lets the WebView load every navigated URL itself.
                return false;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (!isShowProgress) {
                    return;
                }
                if (progressBar == null) {
                    return;
                }
                // Progress of 100 or more hides the bar. Lower values show it, so 40 fills 40 of
                // the default maximum of 100.
                if (newProgress >= 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Registers JsApi without a namespace, so page JavaScript calls its methods by their bare
        // names.
        binding.webView.addJavascriptObject(new JsApi(page), null);

        if (isShowProgress) {
            getProgressBar();
            if (progressBar != null) {
                // Added across the full width at a height of 2dp.
                binding.contentView.addView(progressBar, LayoutParams.MATCH_PARENT, UIUtils.dip2px(2));
            }
        }
    }

    public WebViewWidget setUrl(String url) {
        this.url = url;
        return this;
    }


    public DWebView getWebView() {
        return binding.webView;
    }


    /**
     * 获取水平进度Bar
     *
     * @return 如需定制，请重写该方法
     */
    protected ProgressBar getProgressBar() {
        // A subclass that overrides this must still assign progressBar, because init and
        // onProgressChanged read the field, not the return value.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);

        Drawable progressDrawable = getResources().getDrawable(R.drawable.bg_progress_bar_web_view);
        progressBar.setProgressDrawable(progressDrawable);

        return progressBar;
    }

    public void load() {
        if (!init) {
            throw new RuntimeException("you have not invoke method of init");
        }
        // url must be set with setUrl first, and load also throws if init was never called.
        Assertions.assertNotNull(url);

        if (postMethod) {
            postUrl();
        } else {
            loadUrl();
        }
    }

    private void loadUrl() {
        loadUrl = url;
        // Reset on each load so a fragment from an earlier URL is not reused. With no parameters,
        // the URL loads unchanged, fragment included.
        hashUrl = "";

        if (!TextUtils.isEmpty(loadParam)) {
            //调整url，使之没有#/后面的内容
            if (loadUrl.contains("#/")) {
                hashUrl = loadUrl.substring(loadUrl.indexOf("#/"));
                loadUrl = loadUrl.substring(0, loadUrl.indexOf("#/"));
            }

            // Removes pairs already in the URL that have the same keys, so each key appears once
            // and takes its value from params.
            loadUrl = removeRepeatParams(loadUrl, params);

            // Picks the separator: "?" when there is no query yet, nothing after a trailing "?" or
            // "&", and "&" otherwise.
            if (!loadUrl.contains("?")) {
                loadUrl += "?" + loadParam;
            } else if (loadUrl.endsWith("?")) {
                loadUrl += loadParam;
            } else if (!loadUrl.endsWith("&")) {
                loadUrl += "&" + loadParam;
            } else {
                loadUrl += loadParam;
            }
        }
        LogUtils.e("orig url " + url);
        binding.webView.loadUrl(loadUrl + hashUrl);
    }

    private void postUrl() {
        // With no parameters, POST falls back to a normal GET load.
        if (TextUtils.isEmpty(postParam)) {
            loadUrl();
        } else {
            LogUtils.e("post url " + url);
            loadUrl = url;
            // The body is the unencoded postParam, converted to bytes with the platform's default
            // charset.
            binding.webView.postUrl(url, postParam.getBytes());
        }
    }

    /**
     * For each key, finds its first occurrence, preferring one preceded by &, and deletes from
     * there up to the next &. "p?x=1&y=2" with key y becomes "p?x=1", and with key x becomes
     * "p?&y=2". On any exception, the original url is returned.
     */
    private String removeRepeatParams(String url, Map<String, String> uniqueParams) {
        try {
            String newUrl = url;
            Iterator<Map.Entry<String, String>> it = uniqueParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                String key = URLEncoder.encode(next.getKey()) + "=";
                if ((newUrl.contains(key))) {
                    int startIndex = newUrl.indexOf("&" + next.getKey() + "=");
                    if (startIndex == -1) {
                        startIndex = newUrl.indexOf(key);
                    }
                    int endIndex = newUrl.indexOf("&", startIndex + 1);
                    if (endIndex == -1) {
                        endIndex = newUrl.length();
                    }
                    String finalKeyValue = newUrl.substring(startIndex, endIndex);
                    newUrl = newUrl.replace(finalKeyValue, "");
                }
            }
            return newUrl;
        } catch (Exception e) {
            LogUtils.e(e);
            return url;
        }
    }

    public WebViewWidget setParam(String key, String value) {
        // Each change rebuilds both parameter strings, and the new value takes effect on the next
        // load.
        this.params.put(key, value);
        assembleParams();
        return this;
    }

    public WebViewWidget removeParam(String key) {
        this.params.remove(key);
        assembleParams();
        return this;
    }

    public String getParam(String key) {
        return this.params.get(key);
    }

    public void setParams(Map<String, String> params) {
        // Merges into the existing parameters rather than replacing them. Null or empty input only
        // rebuilds the strings.
        if (params != null && params.size() > 0) {
            this.params.putAll(params);
        }

        assembleParams();
    }

    public void clearParams() {
        this.params.clear();
        assembleParams();
    }

    private void assembleParams() {
        postParam = "";
        loadParam = "";

        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> next = iter.next();

            // Pairs with an empty key or value are left out of both strings.
            if (TextUtils.isEmpty(next.getKey()) || TextUtils.isEmpty(next.getValue())) {
                continue;
            }

            String key = URLEncoder.encode(next.getKey());
            // URLEncoder turns spaces into "+", which is swapped for "%20", so "a b" becomes
            // "a%20b". A literal "+" was already encoded as "%2B", so it is unaffected.
            String value = URLEncoder.encode(next.getValue()).replace("+", "%20");

            loadParam += key + "=" + value + "&";
            postParam += next.getKey() + "=" + next.getValue() + "&";
        }

        // Trims the trailing & from both strings. Every kept pair adds to both, so they are empty
        // or non-empty together.
        if (loadParam.length() > 0) {
            loadParam = loadParam.substring(0, loadParam.length() - 1);
            postParam = postParam.substring(0, postParam.length() - 1);
        }
    }

    @Override
    protected int getInflateResId() {
        return R.layout.widget_web_view;
    }

    public WebViewWidget setPostMethod(boolean postMethod) {
        this.postMethod = postMethod;
        return this;
    }

    @Override
    protected void updateView(Object menuItem) {
    }

    public void destroy(){
        binding.webView.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onBackPressed() {
        // Shared by the bridge callback and the delayed fallback. Once the callback has decided,
        // the fallback that runs after 200 ms returns without acting.
        AtomicBoolean handled = new AtomicBoolean(false);
        Runnable runnable = () -> {
            if (handled.get()) {
                return;
            }
            // Default back action: go back in web history, or finish the activity when there is no
            // history.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                getPage().getPageActivity().finish();
            }
        };
        // Asks the page whether it defines backPressed. If it does, the page alone handles back,
        // and no return value is read.
        binding.webView.hasJavascriptMethod(ON_BACK_PRESSED, (has) -> {
            if (has) {
                handled.set(true);
                binding.webView.callHandler(ON_BACK_PRESSED, (OnReturnValue) null);
            } else {
                runnable.run();
                handled.set(true);
            }
        });
        // Fallback that performs the default back action if the bridge has not answered within 200
        // ms.
        postDelayed(runnable, 200);
    }

    public void aLiPayAuthCode(Map<String, String> map){
        // Passes the Alipay result map as the only argument of the page's AliPayAuthResult
        // handler, and no reply is read.
        getWebView().callHandler("AliPayAuthResult", new Object[]{map});
    }
}
