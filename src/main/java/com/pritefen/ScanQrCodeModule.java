/*
 * Opens a QR code scanning activity for JavaScript after the camera permission group is requested,
 * passing the scan type as an intent extra and using request code 2001. The React context is
 * stored on the scanner activity's static field before each launch. resStartScan asks the scanner
 * to scan again, but only while it is the current activity. The registered activity-result
 * listener only delegates to its base class.
 */
package com.pritefen;

import android.app.Activity;
import android.content.Intent;

import com.pritefen.ui.activity.WeChatCaptureActivity;
import com.pritefen.util.PermissionUtil;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * 扫描二维码
 */
public class ScanQrCodeModule extends BaseReactModule {
    private static String MODULE_SCAN = "ScanQrCode";
    /**
     * Request code used when starting the scanner for a result.
     */
    private static final int SCAN_QR_CODE = 2001;

    /**
     * Intent extra key under which the scan type is passed to the scanner.
     */
    public static String SCAN_TYPE = "SCAN_TYPE";

    private ReactApplicationContext context;




    public ScanQrCodeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // A listener is registered for each module instance. Its result handler only calls the
        // base class, so results are not handled here.
        reactContext.addActivityEventListener(new ActivityResultEventJSListener());
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return MODULE_SCAN;
    }

    /**
     * 扫描页面
     * @param scanType 扫描类型
     */
    @ReactMethod
    public void openScanQrCode(final int scanType) {
        if(getActivity() == null)return;
        final Activity activity = getActivity();
        // Set before the launch so the scanner can reach the React context.
        WeChatCaptureActivity.context = this.context;
        if (activity == null) {
            return;
        }
        // The camera group is requested before scanning. The activity is checked again inside
        // the callback because the request can finish later.
        new PermissionUtil(activity).addPermission(PermissionUtil.GROUP_CAMERA).request(granted -> {
            try {
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), WeChatCaptureActivity.class);
                intent.putExtra(SCAN_TYPE,scanType);
                // Started from the activity captured before the permission request, not from the
                // one just re-checked.
                activity.startActivityForResult(intent, SCAN_QR_CODE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    @ReactMethod
    public void resStartScan(){
        if(getActivity() == null)return;
        Activity activity = getActivity();
        // Nothing happens unless the current activity is the scanner.
        if(activity instanceof WeChatCaptureActivity){
            ((WeChatCaptureActivity) activity).reScan();
        }
    }



    class ActivityResultEventJSListener extends BaseActivityEventListener {
        @Override
        public void onActivityResult(Activity comActivity, int requestCode,
                                     int resultCode, Intent intent) {
            super.onActivityResult(comActivity, requestCode, resultCode, intent);
        }
    }
}
