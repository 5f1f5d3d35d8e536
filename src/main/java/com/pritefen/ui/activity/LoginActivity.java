/*
 * Hosts the login web flow in a WebViewWidget and turns the widget's answer into this activity's
 * result, forwarding lifecycle, results, saved state and the back key so the web page survives
 * pauses and recreation.
 */
package com.pritefen.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pritefen.util.Logman;
import com.pritefen.widget.WebViewWidget;

/**
 * The passport login page opened by LoginModule.loginOnAndroid({url}): shows LOGIN_URL in the
 * x-fresh web view. The page ends the login through the bridge: "passportHomeBack" closes it,
 * "passportSetTicket" / "passportNotify" close it with RESULT_OK and their params in
 * {@link #EXTRA_LOGIN_RESULT}.
 */
public class LoginActivity extends Activity {

    public static final String EXTRA_LOGIN_URL = "LOGIN_URL";
    public static final String EXTRA_LOGIN_RESULT = "LOGIN_RESULT";
    private static final String RESULT_BACK = "back";

    private WebViewWidget mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the widget reports going back past its first page, the activity finishes.
        mWebView = new WebViewWidget(this) {
            @Override
            protected void onWebGoBackLast() {
                finish();
            }
        };
        setContentView(mWebView);
        // The result is moved to the UI thread before setResult and finish run.
        mWebView.setmResultCallback(params -> runOnUiThread(() -> onLoginResult(params)));

        String url = getIntent().getStringExtra(EXTRA_LOGIN_URL);
        // Without a URL there is nothing to load; the page finishes with the default
        // RESULT_CANCELED.
        if (TextUtils.isEmpty(url)) {
            Logman.e("LoginActivity: no " + EXTRA_LOGIN_URL);
            finish();
            return;
        }
        // After recreation the widget restores its saved state rather than reloading the URL from
        // the start.
        if (savedInstanceState != null) {
            mWebView.onWebRestoreState(savedInstanceState);
        } else {
            mWebView.setUrl(url);
            mWebView.loadUrl();
        }
    }

    private void onLoginResult(String params) {
        // E.g. "back" finishes with no result, which the caller sees as RESULT_CANCELED; any other
        // string comes back as RESULT_OK under LOGIN_RESULT.
        if (!RESULT_BACK.equals(params)) {
            Intent data = new Intent();
            data.putExtra(EXTRA_LOGIN_RESULT, params);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The key goes to the web history; super is not called, so the page closes only through
        // the widget's go-back-last path.
        mWebView.onWebBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWebView.onWebActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.onWebSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onWebResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onWebPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onWebDestroy();
        super.onDestroy();
    }
}
