// Stand-in for X5's WebView: a FrameLayout holding an android.webkit.WebView that does the loading.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

/**
 * Requests and SSL errors are forwarded to the client as empty objects, so a client learns nothing
 * about them. X5's WebResourceRequest gives the URL, and its SslError gives the error and
 * certificate. X5's SslErrorHandler, like the platform one, can also proceed, but the handler here
 * can only cancel.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView mWebView;
    private final WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new android.webkit.WebView(context);
        mSettings = new WebSettings(mWebView.getSettings());
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Links open in this view, as with X5's default client.
        setWebViewClient(new WebViewClient());
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    public void setWebViewClient(final WebViewClient client) {
        mWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this,
                        new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
                        });
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, SslError error) {
                client.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    private boolean mAnswered;

                    @Override
                    public void cancel() {
                        // The platform handler takes one answer.
                        if (!mAnswered) {
                            mAnswered = true;
                            handler.cancel();
                        }
                    }
                }, new com.tencent.smtt.export.external.interfaces.SslError() {
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        mWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }
        });
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        mWebView.evaluateJavascript(script, resultCallback == null ? null : resultCallback::onReceiveValue);
    }

    public void destroy() {
        removeView(mWebView);
        mWebView.destroy();
    }
}
