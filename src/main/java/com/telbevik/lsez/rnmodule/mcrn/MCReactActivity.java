/*
 * Hosts a React Native page in a plain Activity by forwarding lifecycle, key, back, new-intent,
 * activity-result and permission calls to an MCReactActivityDelegate that the constructor creates.
 * The page name and params come from the intent extras when present, otherwise from the fields set
 * by the constructor or setters, and reach JS as the launch options "page" and "params". The
 * supportBack flag can block both back paths. Results with request code 1 and result code 99 are
 * passed back down the stack until they reach an activity whose pageName matches the name in the
 * result.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import javax.annotation.Nullable;

/**
 * Activity hosting a React Native page through {@link MCReactActivityDelegate}. The page name and
 * params are passed to JS as launch options.
 */
public class MCReactActivity extends Activity
        implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    /**
     * When false, onBackPressed and invokeDefaultOnBackPressed return without doing anything, so
     * neither the JS handler nor the default finish runs.
     */
    private boolean supportBack = true;
    protected String pageName;
    protected String params;

    protected void supportEnabletBack(boolean enable) {
        this.supportBack = enable;
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    protected String getPageName() {
        return this.pageName;
    }

    protected void setParams(String params) {
        this.params = params;
    }

    // Not getParams(): that name is ContextWrapper's since Android 12 and would clash.
    protected String getLaunchParams() {
        return this.params;
    }

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Nullable
    protected String getMainComponentName() {
        // Returns null unless a subclass overrides it; the constructor reads the value once, when
        // it builds the delegate.
        return null;
    }


    private final MCReactActivityDelegate mDelegate;

    protected MCReactActivity() {
        // The delegate is built here, before any subclass field initializers run, so an override
        // of getMainComponentName or createReactActivityDelegate sees the subclass's own fields at
        // their default values.
        mDelegate = createReactActivityDelegate();
    }

    protected MCReactActivity(String pageName, String params) {
        mDelegate = createReactActivityDelegate();
        this.pageName = pageName;
        this.params = params;
    }

    /**
     * Creates the delegate; intent extras "pageName" and "params" take precedence over the fields.
     */
    protected MCReactActivityDelegate createReactActivityDelegate() {
        return new MCReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                Bundle bundle = new Bundle();
                String pageNameTemp = getIntent().getStringExtra("pageName");
                String paramsTemp = getIntent().getStringExtra("params");
                if (pageNameTemp == null) {
                    pageNameTemp = pageName;
                } else {
                    // Writing the extra back into the field keeps getPageName and the comparison
                    // in onActivityResult in line with what JS was given.
                    setPageName(pageNameTemp);
                }
                if (paramsTemp == null) {
                    paramsTemp = params;
                } else {
                    setParams(paramsTemp);
                }
                bundle.putString("page", pageNameTemp);
                bundle.putString("params", paramsTemp);
                return bundle;
            }
        };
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
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        // The delegate gets every result first, before the code 99 handling below may finish this
        // activity.
        mDelegate.onActivityResult(requestCode, resultCode, data);
        // This unwinds several React pages at once. For example, A starts B and B starts C, each
        // for a result with request code 1. C finishes with result 99 and pageName "A". B's name
        // differs, so B repeats that result and finishes. A then matches and stays open.
        if (requestCode == 1 && resultCode == 99) {
            String pageNameTemp = data.getStringExtra("pageName");
            if (pageName.equals(pageNameTemp)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("pageName", pageNameTemp);
            setResult(99, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate gets the first chance at the key; the Activity default runs only if the
        // delegate reports false.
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
        if (!this.supportBack) {
            Log.d("telbevik", "onBackPressed: ======>forbid back");
            return;
        }
        // The delegate returns false when React does not take the press, and then the Activity
        // default handles it.
        if (!mDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if (!this.supportBack) {
            Log.d("telbevik", "onBackPressed: ======>forbid back 1");
            return;
        }
        // Called when JS leaves the back press unhandled. It uses super rather than onBackPressed
        // so the press does not go through the delegate again.
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!mDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        mDelegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected final ReactNativeHost getReactNativeHost() {
        return mDelegate.getReactNativeHost();
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return mDelegate.getReactInstanceManager();
    }
}
