/*
 * Hosts a barcode scanning screen built on the ZXing embedded CaptureManager and
 * DecoratedBarcodeView. initViews wires the manager to the view, applies scan options from the
 * launching intent and any saved state, and starts decoding. Every lifecycle, save-state and
 * permission callback is then forwarded to the manager so it can drive the camera. Decoded results
 * are handled by CaptureManager, not by this class.
 */
package com.telbevik.lsez.table.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.widget.CommonTitleView;

public class ScanTableCodeActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    private final String TAG = "ScanCodeActivity";
    private CaptureManager mCaptureManager;
    private DecoratedBarcodeView mBarcodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_table_code;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        CommonTitleView titleView = (CommonTitleView) findViewById(R.id.title);
        titleView.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBarcodeView = findViewById(R.id.barcode_view);
        // onResume, onPause, onDestroy and the other forwarders dereference mCaptureManager, so it
        // has to be created here before those callbacks run.
        mCaptureManager = new CaptureManager(this, mBarcodeView);
        // Reads scan settings from the intent extras and restores scanner state when the activity
        // is recreated.
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts decoding for a single scan right away; no user action is needed to begin.
        mCaptureManager.decode();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the camera preview each time the screen returns to the foreground; onPause stops
        // it so the camera is released while hidden.
        mCaptureManager.onResume();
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
        // Lets the manager keep its own state across recreation, which initializeFromIntent reads
        // back from savedInstanceState.
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        // Forwarded so the manager can react when the user answers the camera permission prompt.
        mCaptureManager.onRequestPermissionsResult(requestCode, permissions, grantResult);
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        // The barcode view gets the key first, and default handling runs only when the view does
        // not consume it.
        return mBarcodeView.onKeyDown(code, event) || super.onKeyDown(code, event);
    }
}
