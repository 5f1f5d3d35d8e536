/*
 * Lets JavaScript turn the proxy on or off through IpUtil.openProxy, then reload the app so the
 * change takes effect.
 */
package com.pritefen;

import com.pritefen.util.IpUtil;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

public class ProxyModule extends BaseReactModule {

    public ProxyModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ProxyModule";
    }

    @ReactMethod
    public void openProxy() {
        IpUtil.openProxy(true);
        reloadApp();
    }

    @ReactMethod
    public void closeProxy() {
        IpUtil.openProxy(false);
        reloadApp();
    }

    /**
     * The app reloads only when the current Activity is a BaseActivity. Otherwise the proxy
     * setting still changes, but nothing reloads.
     */
    private void reloadApp() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).reloadApp();
        }
    }
}
