/*
 * Callbacks a scan view implements: take the camera manager, redraw the viewfinder, collect
 * candidate result points.
 */
package com.pritefen.android;

import com.pritefen.android.camera.CameraManager;
import com.google.zxing.ResultPoint;

/**
 * 扫描界面回调接口
 */
public interface AnimeViewCallback {
    void setCameraManager(CameraManager cameraManager);
    void drawViewfinder();
    void addPossibleResultPoint(ResultPoint resultPoint);
}
