package com.telbevik.lsez.common.widget;

import android.app.Activity;

import com.telbevik.lsez.mine.bean.PhotoConfigBean;

import java.io.File;

/**
 * {@link TakePhotoPopupWindow} for React Native pages: the camera or gallery is opened straight
 * from {@link #checkCameraPermission()} / {@link #checkPhotoPermission()}, and the cropped and
 * scaled picture is handed back as a local file path instead of being uploaded.
 */
public class RNTakePhotoPopupWindow extends TakePhotoPopupWindow {

    private final TakePhotoListener mRNListener;

    public RNTakePhotoPopupWindow(Activity activity, PhotoConfigBean photoConfig, TakePhotoListener listener) {
        super(activity, photoConfig, null);
        mRNListener = listener;
    }

    @Override
    protected void onPhotoReady(File photo) {
        if (mRNListener != null) {
            mRNListener.onSuccess(photo.getAbsolutePath());
        }
    }

    /**
     * The listener has no failure callback; a failed pick ends like a cancelled one.
     */
    @Override
    protected void onPhotoFailed() {
        onPickCanceled();
    }

    @Override
    protected void onPickCanceled() {
        if (mRNListener != null) {
            mRNListener.onCancel();
        }
    }

    @Override
    protected void onCameraPermissionDenied() {
        if (mRNListener != null) {
            mRNListener.onTakePhotoPermissionDenied();
        }
    }

    @Override
    protected void onGalleryPermissionDenied() {
        if (mRNListener != null) {
            mRNListener.onPhotoPermissionDenied();
        }
    }

    public interface TakePhotoListener {
        /**
         * urlPath is the absolute path of the picture file.
         */
        void onSuccess(String urlPath);

        void onPhotoPermissionDenied();

        void onTakePhotoPermissionDenied();

        void onCancel();
    }
}
