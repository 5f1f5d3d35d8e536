package com.pritefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.pritefen.preloadreact.PreloadReactDelegate;

import javax.annotation.Nullable;

/**
 * Base of the pritefen module's React Native pages: hosts the component named by
 * getMainComponentName through a PreloadReactDelegate and forwards the activity's lifecycle,
 * keys, results and permission answers to it.
 */
public class BaseActivity extends Activity
        implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Never null after construction, so every lifecycle and key callback below uses it without a
     * check.
     */
    private final PreloadReactDelegate mDelegate;

    protected BaseActivity() {
        // Built in the constructor like MCReactActivity; the delegate reads intent and launch
        // options only later, from onCreate on.
        mDelegate = createReactActivityDelegate();
    }

    /**
     * Name of the JS component this page shows.
     */
    @Nullable
    protected String getMainComponentName() {
        // Null makes the delegate's onCreate mount no component, so the page shows nothing from
        // React unless a subclass sets its own content.
        return null;
    }

    /**
     * Called from the constructor, before subclass fields are set: an override of this or of
     * getMainComponentName may use constants, not instance fields.
     */
    protected PreloadReactDelegate createReactActivityDelegate() {
        return new PreloadReactDelegate(this, getMainComponentName());
    }

    /**
     * Reloads the JS side with a new React context, e.g. after the proxy setting changed. Safe to
     * call from the React module thread.
     */
    public void reloadApp() {
        runOnUiThread(() -> {
            ReactInstanceManager manager = mDelegate.getReactInstanceManager();
            // Once creation has begun, recreate replaces the current context with a new one;
            // before that, only the first create may start it.
            if (manager.hasStartedCreatingInitialContext()) {
                manager.recreateReactContextInBackground();
            } else {
                manager.createReactContextInBackground();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to React's activity listeners; Activity's own onActivityResult is not
        // called.
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mDelegate.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // With PreloadReactDelegate this is always true: the back key goes to JS, and the default
        // back comes later through invokeDefaultOnBackPressed.
        if (!mDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS leaves the back key unhandled; it must call super, not
        // onBackPressed, or the key would go back to JS in a loop.
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!mDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mDelegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
