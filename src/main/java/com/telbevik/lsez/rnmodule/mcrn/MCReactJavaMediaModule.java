/*
 * Lets JavaScript pick a photo from the gallery or camera, or scan a QR code, and get the outcome
 * through a promise. getPhoto parses its JSON options, builds a photo popup in initTakePhoto whose
 * listener settles the promise, then starts that popup's permission check. getQRCodeInfo launches
 * the scanner activity for a result. The activity listener registered in the constructor forwards
 * every result to the latest popup and settles the stored promise for scanner results. Both flows
 * write the one mPromise field, so only the newest call is tracked there.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telbevik.baselibrary.utils.GsonUtil;
import com.telbevik.lsez.bean.CropBean;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.common.widget.RNTakePhotoPopupWindow;
import com.telbevik.lsez.mine.bean.PhotoConfigBean;
import com.telbevik.lsez.table.activity.ScanTableCodeActivity;

public class MCReactJavaMediaModule extends ReactContextBaseJavaModule {

    private static final String TAG = "MCReactJavaMediaModule";
    /**
     * Request code that marks the scanner launch, so the result listener can pick scanner results
     * out of all the host activity's results.
     */
    private static final int QRCODE_REQUEST = 2;

    private ReactApplicationContext reactApplicationContext;

    /**
     * Promise of the latest getPhoto or getQRCodeInfo call. The scanner path settles and clears
     * it, while photo results settle the promise captured in initTakePhoto instead.
     */
    private Promise mPromise;
    private RNTakePhotoPopupWindow mTakePhotoPopupWindow;


    /**
     * Error codes passed as the first argument of reject, letting the JS side branch on the kind
     * of failure.
     */
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_FAILED = "E_FAILED";
    private static final String E_USER_CANCELLED = "E_USER_CANCELLED";
    private static final String E_NO_DATA_FOUND = "E_NO_DATA_FOUND";
    private static final String E_NO_PERMISSION = "E_NO_PERMISSION";

    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // Every result is handed to the popup before the request-code filter below, so results
            // of activities the popup launched reach it too.
            if (mTakePhotoPopupWindow != null) {
                mTakePhotoPopupWindow.attachToActivityForResult(requestCode, resultCode, data);
            }

            if (requestCode != QRCODE_REQUEST) return;

            if (mPromise == null) return;
            // A result code other than cancelled or OK settles nothing, yet mPromise is still
            // cleared below.
            if (resultCode == Activity.RESULT_CANCELED) {
                mPromise.reject(E_USER_CANCELLED, "二维码扫描已被取消");
            } else if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("SCAN_RESULT");
                Log.d(TAG, "onActivityResult: QRCODE_REQUEST result: " + result);
                if (result == null) {
                    mPromise.reject(E_NO_DATA_FOUND, "扫描到的二维码信息为空");
                } else {
                    Log.d(TAG, "onActivityResult: 完成二维码信息扫描");
                    mPromise.resolve(result);
                }
            }
            // Clearing makes a repeated or late scanner result stop at the null check above
            // instead of settling a promise twice.
            mPromise = null;
        }
    };

    public MCReactJavaMediaModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @ReactMethod
    public void getPhoto(String mediaType, String options, Promise promise) {
        // Checked before mPromise is overwritten, so this early rejection leaves any earlier
        // pending promise in place.
        if (getCurrentActivity() == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        mPromise = promise;
        CropBean cropBean = GsonUtil.fromJson(options, CropBean.class);
        // Unparseable options reject the promise.
        if (cropBean == null) {
            mPromise.reject(E_FAILED, "options could not be parsed");
            mPromise = null;
            return;
        }
        // The popup is built before mediaType is checked, so even an unknown type replaces
        // mTakePhotoPopupWindow before being rejected.
        initTakePhoto(mPromise, cropBean);

        // A null mediaType makes this String switch throw NullPointerException.
        switch (mediaType) {
            case "gallery":
                mTakePhotoPopupWindow.checkPhotoPermission();
                break;
            case "camera":
                mTakePhotoPopupWindow.checkCameraPermission();
                break;
            default:
                mPromise.reject(E_FAILED, "mediaType 只能是 'gallery' 或 'camera'");
                mPromise = null;
                break;
        }
    }

    /**
     * Width is maxWidth unless it is 0, which falls back to dp2px(300): maxWidth 0 gives
     * dp2px(300), maxWidth 800 gives 800. Height is always dp2px(300). The listener closes over
     * the promise argument, so photo outcomes never touch or clear mPromise.
     */
    public void initTakePhoto(Promise promise, CropBean data){
        boolean cropping = data.isCropping();

        PhotoConfigBean photoConfigBean = new PhotoConfigBean();
        if(data.getMaxWidth() == 0 ){
            photoConfigBean.setWidth(SizeUtil.dp2px(300));
        }else {
            photoConfigBean.setWidth(data.getMaxWidth());
        }
        photoConfigBean.setHeight(SizeUtil.dp2px(300));
        photoConfigBean.setPhotoType("-10000");
        photoConfigBean.setCrop(cropping);
        mTakePhotoPopupWindow = new RNTakePhotoPopupWindow(getCurrentActivity(), photoConfigBean, new RNTakePhotoPopupWindow.TakePhotoListener() {
            @Override
            public void onSuccess(String urlPath) {
                Log.e(TAG, "onSuccess: ========telbevik========>" + urlPath);
                String path = "file://" + urlPath;
                promise.resolve(path);
            }

            @Override
            public void onPhotoPermissionDenied() {
                // Only this denial drops the popup reference; a camera denial keeps it for
                // forwarded results.
                mTakePhotoPopupWindow = null;
                promise.reject(E_NO_PERMISSION ,"缺少必要的权限");
            }

            @Override
            public void onTakePhotoPermissionDenied() {
                promise.reject(E_NO_PERMISSION ,"缺少必要的权限");
            }

            @Override
            public void onCancel() {
                promise.reject(E_USER_CANCELLED, "已取消选择图片");
            }
        });
    }


    public void getPhoto(String mediaType, Promise promise) {
        // Overload without options; it passes cropping false as the options JSON. Not exported:
        // JS knows a method by its name alone, so the bridge takes one getPhoto per module.
        getPhoto(mediaType, "{ cropping: false }", promise);
    }

    /**
     * The promise stays pending until the scanner returns and mActivityEventListener settles it.
     */
    @ReactMethod
    public void getQRCodeInfo(Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        mPromise = promise;
        Intent intent = new Intent(currentActivity, ScanTableCodeActivity.class);
        currentActivity.startActivityForResult(intent, QRCODE_REQUEST);
    }

    @Override
    public String getName() {
        return "MCRNMedia";
    }
}
