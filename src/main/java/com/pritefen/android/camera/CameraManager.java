package com.pritefen.android.camera;

/**
 * The scanner's camera as handed to a scan frame view (AnimeViewCallback.setCameraManager). The
 * scanning page (WeChatCaptureActivity) drives the camera through zxing-android-embedded, so
 * nothing asks this type for more than its name yet.
 */
public final class CameraManager {
}
