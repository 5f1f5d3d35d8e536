package com.telbevik.lsez.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telbevik.lsez.R;

/**
 * A dialog whose content the subclass builds in {@link #getView(Context)}; cancelable, gravity and
 * window size are chained before {@link #show()}.
 */
public abstract class CommonDialog {

    private final Context mContext;
    private Dialog mDialog;
    private boolean mCancelable = true;
    private int mGravity = Gravity.CENTER;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public CommonDialog(Context context) {
        mContext = context;
    }

    /**
     * Dialog theme; 0 uses the app's common_dialog_style.
     */
    @StyleRes
    protected abstract int getDialogStyleId();

    /**
     * Builds the content view, once, on the first {@link #show()}.
     */
    protected abstract View getView(Context context);

    public CommonDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            applyCancelable();
        }
        return this;
    }

    public CommonDialog setGravity(int gravity) {
        mGravity = gravity;
        if (mDialog != null) {
            applyWindow();
        }
        return this;
    }

    /**
     * Window width and height, in pixels or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
     */
    public CommonDialog setWindowSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        if (mDialog != null) {
            applyWindow();
        }
        return this;
    }

    public void show() {
        if (mDialog == null) {
            int styleId = getDialogStyleId();
            mDialog = new Dialog(mContext, styleId != 0 ? styleId : R.style.common_dialog_style);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(getView(mContext));
            applyCancelable();
        }
        mDialog.show();
        // The window size only holds once the dialog is shown.
        applyWindow();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void applyCancelable() {
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCancelable);
    }

    private void applyWindow() {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(mGravity);
            window.setLayout(mWidth, mHeight);
        }
    }
}
