package com.pritefen.preloadreact;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

import javax.annotation.Nullable;

/**
 * Runs a React Native page inside an activity of the pritefen module ({@link com.pritefen.BaseActivity}):
 * the root view of the named component on the application's main ReactNativeHost, and the
 * activity's lifecycle, results, back key and permission answers passed on to the host's
 * ReactInstanceManager. The React context is made once per host and kept between pages, so a page
 * opened later starts on the modules already loaded.
 */
public class PreloadReactDelegate {

    private final Activity mActivity;
    @Nullable
    private final String mMainComponentName;
    /**
     * Set only between loadApp and onDestroy; non-null means this page's component is mounted.
     */
    @Nullable
    private ReactRootView mReactRootView;
    @Nullable
    private PermissionListener mPermissionListener;

    public PreloadReactDelegate(Activity activity, @Nullable String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    /**
     * Launch options handed to the JS component; read in onCreate, when the intent is known.
     */
    @Nullable
    protected Bundle getLaunchOptions() {
        // Null starts the component with no initial props.
        return null;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(mActivity);
    }

    /**
     * The main host of the application (the "index" bundle with the pritefen packages).
     */
    protected ReactNativeHost getReactNativeHost() {
        // Throws ClassCastException unless the Application implements ReactApplication.
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        // All pages share this one manager; the host creates it on the first call.
        return getReactNativeHost().getReactInstanceManager();
    }

    public void onCreate(Bundle savedInstanceState) {
        // With no component name nothing is mounted, but the lifecycle is still passed to the
        // manager.
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    protected void loadApp(String appKey) {
        if (mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        mReactRootView = createRootView();
        // Builds the React context if the host has none yet; later pages attach to the one already
        // made.
        mReactRootView.startReactApplication(getReactInstanceManager(), appKey, getLaunchOptions());
        mActivity.setContentView(mReactRootView);
    }

    public void onPause() {
        getReactInstanceManager().onHostPause(mActivity);
    }

    public void onResume() {
        getReactInstanceManager().onHostResume(mActivity,
                mActivity instanceof DefaultHardwareBackBtnHandler ? (DefaultHardwareBackBtnHandler) mActivity : null);
    }

    public void onDestroy() {
        if (mReactRootView != null) {
            // Only this page's root view is unmounted; the host's context stays for the other
            // pages.
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        getReactInstanceManager().onHostDestroy(mActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getReactInstanceManager().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * Key events only serve the developer menu, which this host does not have; the activity
     * handles them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The back key goes to JS first; when JS does not take it, the activity's default back runs.
     */
    public boolean onBackPressed() {
        // If JS does not take the key, React calls invokeDefaultOnBackPressed on the handler given
        // in onResume, so true here stops the activity from also going back.
        getReactInstanceManager().onBackPressed();
        return true;
    }

    public boolean onNewIntent(Intent intent) {
        getReactInstanceManager().onNewIntent(intent);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Only one listener is kept: a request made before the last answer replaces it, and the
        // earlier listener is never called.
        mPermissionListener = listener;
        // Activity.requestPermissions exists only from API 23, so callers must be on M or above.
        mActivity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener is dropped once it says it is done.
        if (mPermissionListener != null
                && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }
}
