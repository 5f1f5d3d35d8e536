/*
 * Exposes to React Native JavaScript an update dialog, app-wide toasts and one shared loading
 * dialog. showConfirmDialog inflates the update layout into an AlertDialog. Its confirm button
 * asks for storage permission, then either installs an APK already on disk or downloads it while
 * the buttons give way to a progress bar. The loading dialog is cached in loadingDialog and tied
 * to the activity whose name is held in preActivityName. showLoading rebuilds the dialog when the
 * current activity changes, and dismiss points it back at the current activity before closing it.
 * The download flow calls showLoading and dismiss itself.
 */
package com.pritefen.RNDialog;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritefen.BaseReactModule;
import com.pritefen.R;
import com.pritefen.util.PermissionUtil;
import com.pritefen.util.UpdateUtil;
import com.pritefen.widget.CustomToast;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;

import javax.annotation.Nullable;

public class RNDialogModule extends BaseReactModule {

    /**
     * Used for inflating the layout, showing toasts and installing the APK.
     */
    private ReactApplicationContext mContext;
    /**
     * Returned by getName, so JavaScript reaches this module as NativeModules.ConfirmDialog.
     */
    private static final String RNDialogName = "ConfirmDialog";
    /**
     * Single loading dialog shared by showLoading, dismiss, stopLoadingImmediately and the
     * download callbacks; set back to null when the activity changes or no activity is present
     * while dismissing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Local class name of the activity loadingDialog was built for; it stays empty until the first
     * showLoading call.
     */
    private String preActivityName = "";

    public RNDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    //显示升级弹窗
    @ReactMethod
    public void showConfirmDialog(int type, String title, String content, String apkUrl) {
        createDialog(type, title, content, apkUrl);
    }

    //整个app显示toast
    @ReactMethod
    public void showToast(int type, String content, float time) {
        CustomToast.showCustomToast(mContext, type, content, time);
    }

    private void createDialog(int type, String title, String content, String apkUrl) {
        // The AlertDialog needs an activity window, so nothing is shown without a current
        // activity.
        if (getActivity() == null) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        TextView titleTextView = (TextView) contentView.findViewById(R.id.title);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.content);
        View cancelView = contentView.findViewById(R.id.cancel);
        View confirmView = contentView.findViewById(R.id.confirm);
        ProgressBar progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
        View layout = contentView.findViewById(R.id.layout_buttons);
        titleTextView.setText(title);
        contentTextView.setText(content);

        // Types other than 2 and 3 keep the layout's own cancel visibility and the dialog's
        // default cancelable behaviour.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

        // type 3: cancelable with cancel button; type 2: forced update without cancel
        if (type == 3) {
            cancelView.setVisibility(View.VISIBLE);
            dialog.setCanceledOnTouchOutside(false);
        } else if (type == 2) {
            cancelView.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.show();
        // The content view is set after show() because showing an AlertDialog installs its own
        // layout, which would replace a view set earlier.
        dialog.setContentView(contentView);
        confirmView.setOnClickListener(v -> {
            // The click can come long after creation, so the activity is checked again here.
            if (getActivity() == null) {
                return;
            }
            // The callback does not inspect result; the download path runs whenever request
            // invokes it.
            new PermissionUtil(getActivity())
                    .addPermission(PermissionUtil.GROUP_STORAGE)
                    .request(result -> downloadInstallApk(apkUrl, progressBar, layout, dialog));

        });
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private void  downloadInstallApk(String apkUrl,ProgressBar progressBar,View layout,AlertDialog dialog){
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        // The file name is the text after the last '/', for example "a/b/app-2.apk" gives
        // "app-2.apk". With no slash, lastIndexOf returns -1 and the whole string is used.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        if (UpdateUtil.isApkAlreadyExist(fileName)) {
            // For an existing file, the loading dialog is closed and installation starts at once;
            // the update dialog stays open.
            dismiss();
            UpdateUtil.installApk(mContext, UpdateUtil.filePath(fileName));
            return;
        }
        // The change is posted to the progress bar's thread. The GONE check makes the swap from
        // buttons to progress bar happen once.
        progressBar.post(() -> {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
            }
        });
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        // The loading dialog stays up until the first changed progress value or a failure
        // dismisses it.
        showLoading();
        UpdateUtil updateUtil = new UpdateUtil();
        updateUtil.download(apkUrl, "meijiayouxiangupdate", fileName, new UpdateUtil.DownloadCallback() {
            // Last reported percentage; since it starts at 0, an initial report of 0 does not post
            // or dismiss anything.
            int prePercent = 0;

            @Override
            public void onSuccess(File file) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UpdateUtil.installApk(mContext, file);
            }

            @Override
            public void onFailure(String message) {
                // Qualified with the outer class because the anonymous callback has no dismiss of
                // its own.
                RNDialogModule.this.dismiss();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (prePercent != progress) {
                    prePercent = progress;
                    progressBar.post(() -> progressBar.setProgress(progress));
                    RNDialogModule.this.dismiss();
                }
            }
        });
    }

    //显示自定义Loading
    @ReactMethod
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        // A call from a different activity than the recorded one discards the cached dialog, so a
        // new one is built for the current activity.
        if (TextUtils.isEmpty(preActivityName)) {
            preActivityName = getActivity().getLocalClassName();
        } else {
            String currentClassName = getActivity().getLocalClassName();
            if (!TextUtils.equals(currentClassName, preActivityName)) {
                preActivityName = currentClassName;
                loadingDialog = null;
            }
        }
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog can be closed with Back or by touching outside it.
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setCancelOutside(true);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    @ReactMethod
    public void dismiss() {
        // If the owner's name matches preActivityName, the dialog is dismissed directly. A null
        // owner or a different name means it is rebound to the current activity before dismissing.
        // If no activity exists, it is dismissed and the cache is dropped.
        if (loadingDialog != null) {
            if (loadingDialog.getOwnerActivity() != null) {
                if (TextUtils.equals(loadingDialog.getOwnerActivity().getLocalClassName(), preActivityName)) {
                    loadingDialog.dismiss();
                } else {
                    if (getActivity() == null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    } else {
                        loadingDialog.setOwnerActivity(getActivity());
                        loadingDialog.dismiss();
                    }
                }
            } else {
                if (getActivity() == null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                } else {
                    loadingDialog.setOwnerActivity(getActivity());
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @ReactMethod
    public void stopLoadingImmediately() {
        // Does nothing when no loading dialog has been created yet.
        if (loadingDialog != null) {
            loadingDialog.dismissAllImmediately();
        }
    }

    /**
     * Emits eventName with optional params to JavaScript listeners through RCTDeviceEventEmitter.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @Override
    public String getName() {
        return RNDialogName;
    }
}
