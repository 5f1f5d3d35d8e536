/*
 * Gives React Native JavaScript the sizes of the app window and the full screen as module
 * constants. getConstants builds both maps when it is called. toMap turns each DisplayMetrics into
 * width and height in dp plus the scale values. The numbers are a snapshot taken at that call, and
 * this module does not update them later.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Module "MCRNDimensions": the size of the window and of the whole screen in dp (width, height),
 * with scale (density), fontScale and densityDpi, as the constants "window" and "screen".
 */
public class MCReactJavaDimensionsModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;

    public MCReactJavaDimensionsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        return "MCRNDimensions";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("window", toMap(getWindowMetrics()));
        constants.put("screen", toMap(getScreenMetrics()));
        return constants;
    }

    /**
     * The app window: the display without the system bars.
     */
    private DisplayMetrics getWindowMetrics() {
        return reactApplicationContext.getResources().getDisplayMetrics();
    }

    /**
     * The whole display, system bars included.
     */
    private DisplayMetrics getScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) reactApplicationContext.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the window metrics are copied instead, so screen then equals
        // window.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(getWindowMetrics());
        }
        return metrics;
    }

    private float getFontScale() {
        return reactApplicationContext.getResources().getConfiguration().fontScale;
    }

    private Map<String, Object> toMap(DisplayMetrics metrics) {
        Map<String, Object> map = new HashMap<>();
        // Pixels divided by density give dp as a float; for example, a width of 1080 px at density
        // 2.625 gives 411.43.
        map.put("width", metrics.widthPixels / metrics.density);
        map.put("height", metrics.heightPixels / metrics.density);
        map.put("scale", metrics.density);
        // fontScale comes from the configuration, not from the metrics, so window and screen carry
        // the same value.
        map.put("fontScale", getFontScale());
        map.put("densityDpi", metrics.densityDpi);
        return map;
    }
}
