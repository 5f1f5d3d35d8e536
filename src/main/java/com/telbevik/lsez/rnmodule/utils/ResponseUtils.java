/*
 * Builds result maps for React Native promises and hands them to the promise's resolve. Each map
 * holds an int "code": 0 for success, 1 for error, or any value passed to error(int). Some maps
 * also hold a nested "data" map. Failures are resolved too, not rejected, so callers on the script
 * side tell the outcomes apart by "code". Methods that take a Promise argument use that promise;
 * the others use the one given to the constructor, and after the no-argument constructor they only
 * log an error.
 */
package com.telbevik.lsez.rnmodule.utils;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

public class ResponseUtils {

    /**
     * Used by the methods without a Promise parameter; with the no-argument constructor it stays
     * null, so those methods only log.
     */
    private Promise promise;
    /**
     * Written under "code" by success(), success(WritableMap) and both success(Promise,
     * WritableMap) variants.
     */
    private final int SUCCESS = 0;
    /**
     * Default failure code; error(int) writes the caller's value instead, so error(2) yields code
     * 2.
     */
    private final int ERROR = 1;
    private String TAG;

    public ResponseUtils() {
        TAG = ResponseUtils.class.getSimpleName();
    }

    public ResponseUtils(Promise promise) {
        TAG = ResponseUtils.class.getSimpleName();
        this.promise = promise;
    }

    /**
     * Exceptions from building the map and from resolve are caught and printed, so none reach the
     * caller. If putMap throws, the promise still receives the map holding only "code".
     */
    public void success(Promise promise, WritableMap data) {
        WritableMap map = null;
        try {
            map = Arguments.createMap();
            map.putInt("code", SUCCESS);
            map.putMap("data", data);
        } catch (Exception e) {
            System.out.println("==============>map失败了" + e.toString());
            e.printStackTrace();
        }
        if (promise != null) {
            try {
                promise.resolve(map);
            } catch (Exception e) {
                System.out.println("=============>success崩溃了");
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "promise is null,please check promise ");
        }
    }

    /**
     * Same steps as success(Promise, WritableMap); only the printed crash message differs.
     */
    public void successDisconnect(Promise promise, WritableMap data) {
        WritableMap map = null;
        try {
            map = Arguments.createMap();
            map.putInt("code", SUCCESS);
            map.putMap("data", data);
        } catch (Exception e) {
            System.out.println("==============>map失败了" + e.toString());
            e.printStackTrace();
        }
        if (promise != null) {
            try {
                promise.resolve(map);
            } catch (Exception e) {
                System.out.println("=============>successDisconnect崩溃了");
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "promise is null,please check promise ");
        }
    }

    /**
     * Unlike the Promise-taking variants, this has no try block, so an exception from resolve
     * propagates to the caller.
     */
    public void success(WritableMap data) {
        WritableMap map = Arguments.createMap();
        map.putInt("code", SUCCESS);
        map.putMap("data", data);
        if (promise != null) {
            promise.resolve(map);
        } else {
            Log.e(TAG, "promise is null,please check promise ");
        }
    }

    /**
     * The resolved map has no "data" key at all.
     */
    public void success() {
        WritableMap map = Arguments.createMap();
        map.putInt("code", SUCCESS);
        if (promise != null) {
            promise.resolve(map);
        } else {
            Log.e(TAG, "promise is null,please check promise ");
        }
    }

    /**
     * Resolves with code 1 and the given data; an exception from resolve is caught and printed
     * along with data.
     */
    public void error(WritableMap data) {
        WritableMap map = Arguments.createMap();
        map.putInt("code", ERROR);
        map.putMap("data", data);
        if (promise != null) {
            try {
                promise.resolve(map);
            } catch (Exception e) {
                System.out.println("=========>error崩溃了" + data.toString());
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "promise is null,please check promise ");
        }
    }

    /**
     * Puts "data" explicitly as null, so the key exists with no value, unlike error(), which
     * leaves it out.
     */
    public void error(int code) {
        WritableMap map = Arguments.createMap();
        map.putInt("code", code);
        map.putMap("data", null);
        if (promise != null) {
            promise.resolve(map);
        } else {
            Log.e(TAG, "promise is null,please check promise ");
        }
    }

    public void error() {
        WritableMap map = Arguments.createMap();
        map.putInt("code", ERROR);
        if (promise != null) {
            promise.resolve(map);
        } else {
            Log.e(TAG, "promise is null,please check promise ");
        }
    }

}
