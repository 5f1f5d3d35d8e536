package com.pritefen.RNDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.pritefen.R;

/**
 * Loading box of ConfirmDialog.showLoading: a spinner with "加载中..." over the page. Overlapping
 * calls from JS are counted: each show is closed by one dismiss, and the box goes away with the
 * last one; dismissAllImmediately (or a cancel by the user) closes it at once.
 */
public class LoadingDialog extends Dialog {

    /**
     * Shows not yet matched by a dismiss; never below 0. Example: show, show, dismiss leaves 1 and
     * the box up; one more dismiss closes it.
     */
    private int mShowCount;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        // A finishing page has no window to show the box on.
        Activity owner = getOwnerActivity();
        if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
            return;
        }
        // Counted even when the box is already up; it stays one window.
        mShowCount++;
        super.show();
    }

    @Override
    public void dismiss() {
        // A dismiss at 0 does not go negative, so a stray dismiss cannot make a later show need
        // two.
        if (mShowCount > 0) {
            mShowCount--;
        }
        if (mShowCount == 0) {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        // Reset before super.cancel, which ends in dismiss(): with a count left, the box would
        // stay up after a cancel.
        mShowCount = 0;
        super.cancel();
    }

    public void dismissAllImmediately() {
        mShowCount = 0;
        super.dismiss();
    }

    public static class Builder {

        private final Context mContext;
        private boolean mCancelable;
        private boolean mCancelOutside;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            mCancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelOutside);
            if (mContext instanceof Activity) {
                dialog.setOwnerActivity((Activity) mContext);
            }
            return dialog;
        }
    }
}
