/*
 * Exposes goBack to JavaScript, which closes the current Activity.
 */
package com.pritefen;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

public class GoBackModule extends BaseReactModule {

    public GoBackModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GoBackModule";
    }

    @ReactMethod
    public void goBack() {
        // If there is no live Activity, goBack does nothing, so calling it again after the screen
        // has closed is harmless.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }
}
