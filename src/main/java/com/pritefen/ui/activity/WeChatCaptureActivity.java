package com.pritefen.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.pritefen.R;
import com.pritefen.ScanQrCodeModule;

import java.util.List;

/**
 * 扫一扫 for the RN pages (ScanQrCode.openScanQrCode). Each code read goes to JS as the event
 * "ScanQrCodeResult" {scanType, result}; the page stays open, so JS either asks for the next code
 * (ScanQrCode.resStartScan -> reScan) or closes it (GoBackModule.goBack). The camera runs through
 * zxing-android-embedded's CaptureManager, which needs each lifecycle call forwarded.
 */
public class WeChatCaptureActivity extends Activity implements BarcodeCallback {

    /**
     * React context of the module that opened the scanner; results are sent through it.
     */
    public static ReactApplicationContext context;

    private static final String EVENT_SCAN_RESULT = "ScanQrCodeResult";

    private CaptureManager mCaptureManager;
    private DecoratedBarcodeView mBarcodeView;
    private int mScanType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_capture);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // 0 when the opener gives no type; the value is only echoed back to JS as scanType.
        mScanType = getIntent().getIntExtra(ScanQrCodeModule.SCAN_TYPE, 0);

        mBarcodeView = findViewById(R.id.barcode_view);
        mBarcodeView.setStatusText("将二维码放入框内，即可自动扫描");
        mCaptureManager = new CaptureManager(this, mBarcodeView);
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Not CaptureManager.decode(): that returns the first code and finishes the page.
        mBarcodeView.decodeSingle(this);
    }

    /**
     * Reads the next code; called from JS when the last one was not the one it wanted.
     */
    public void reScan() {
        // JS calls come off the UI thread, so the decode is started on it; a finishing page starts
        // none, and each decodeSingle stops after one result.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                mBarcodeView.decodeSingle(this);
            }
        });
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        String text = result.getText();
        // An empty read, or no context to send it through, is not reported; scanning simply starts
        // again.
        if (TextUtils.isEmpty(text) || context == null) {
            reScan();
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putInt("scanType", mScanType);
        map.putString("result", text);
        // No new decode after a sent result: the scanner waits until JS calls resStartScan or
        // closes the page.
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_SCAN_RESULT, map);
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureManager.onResume();
        // While scanning, this page is the modules' current activity, so resStartScan and goBack
        // reach it.
        if (context != null) {
            context.onHostResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // CaptureManager asks for the camera permission itself, so the answer must reach it.
        mCaptureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view takes the camera keys (volume keys switch the torch); other keys fall
        // through to the default.
        return mBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
