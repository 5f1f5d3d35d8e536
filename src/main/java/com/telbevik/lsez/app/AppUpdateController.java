/*
 * Asks the server whether a newer app build exists, then drives the update flow on the owning
 * activity. checkUpdate posts the reply into a LiveData that the constructor observes with the
 * activity as lifecycle owner, so showUpdate runs on the main thread and only while the activity
 * is active. Choosing update in the prompt calls appUpdate, which reuses or enqueues a
 * DownloadManager download, polls its progress once a second on a Timer thread, and enables the
 * install button at 100%. The timer field is shared by appUpdate, the poll task and release, and
 * cancelTimer runs before each new timer is created.
 */
package com.telbevik.lsez.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telbevik.lsez.BuildConfig;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.widget.ZzHorizontalProgressBar;
import com.telbevik.lsez.login.Bean.EmployeeInfoBean;
import com.telbevik.lsez.mine.bean.AppUpdateInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

public class AppUpdateController {
    public static final String LOG_TAG = "AppUpdateController";
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Obtained from the activity in the constructor; used to enqueue, query and resolve the APK
     * download.
     */
    private DownloadManager downloadManager;
    /**
     * Current progress poll, or null when none runs; replaced on each appUpdate call and cleared
     * by cancelTimer.
     */
    private Timer timer;
    private Activity activity;
    /**
     * Carries the server's update info from the network callback to showUpdate; postValue lets
     * that callback run off the main thread.
     */
    private MutableLiveData<AppUpdateInfo> liveData = new MutableLiveData<>();
    /**
     * Optional; notified only when the server reports update type 0, and skipped when null.
     */
    private CheckIsNewListener mListener;

    public void setCheckIsNewListener(CheckIsNewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The activity must be a FragmentActivity because it is the LifecycleOwner for the LiveData
     * observer, which is registered here so that the result of any later checkUpdate reaches
     * showUpdate.
     */
    public AppUpdateController(FragmentActivity activity) {
        this.activity = activity;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        liveData.observe(activity, this::showUpdate);
    }

    public void checkUpdate() {
        APIService apiService = NetProvider.getInstance().creatApiService();

        // Falls back to an empty phone when there is no stored employee info or it has no phone,
        // so the request never sends null.
        EmployeeInfoBean employeeInfo = SharedPreferencesUtil.getEmployeeInfo(activity);
        String phone = employeeInfo != null ? employeeInfo.getPhone() : null;
        if (phone == null) {
            phone = "";
        }
        // Example: on a device whose Android release is 9, this sends "android^9".
        String platform_info = "android^" + Build.VERSION.RELEASE;
        // The installed versionCode, or 0 if the lookup throws.
        int buildCode = getAppVersionCode(activity);
        String env;
        // With the FLAVOR constant set to "product", this branch sends env "production".
        if (BuildConfig.FLAVOR.contains("product")) {
            env = "production";
        } else {
            env = "product";
        }
        String deviceId = DeviceInfoUtil.getDeviceId();
        APIService.AppUpdateParam param = new APIService.AppUpdateParam(phone, platform_info, buildCode, env, deviceId);
        // The response's data field is posted as is, possibly null; showUpdate ignores null.
        apiService.appUpgrade(param)
                .compose(new ScheduleTranformer<>())
                .subscribe(appUpdateInfoBaseResponse -> {
                    liveData.postValue(appUpdateInfoBaseResponse.getData());
                });
    }

    /**
     * Update type 0 means no prompt and only the listener callback; any other value opens the
     * dialog, and type 2 also finishes the activity when the user cancels or installs.
     */
    private void showUpdate(@Nullable AppUpdateInfo info) {
        if (info == null) return;
        int updateType = info.getUpdate_type();
        if (updateType == 0 && mListener != null) {
            mListener.isNewVersion();
        }
        boolean needUpdate = updateType != 0;
        if (needUpdate) {
            String url = info.getDownloadUrl();
            String description = info.getVersion_description();
            boolean finishAfterInstall = updateType == 2;
            // setCancelable(false) keeps back presses from dismissing the prompt, so the user has
            // to pick one of the two buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("版本更新")
                    .setCancelable(false)
                    .setMessage(description)
                    .setNegativeButton("取消", (di, i) -> {
                        if (finishAfterInstall) {
                            activity.finish();
                        }
                    })
                    .setPositiveButton("更新", (di, i) -> {
                        appUpdate(url, finishAfterInstall);
                    });
            builder.create().setCanceledOnTouchOutside(false);
            builder.show();
        }
    }

    /**
     * An empty or null URL returns before any dialog appears. Otherwise it shows a progress
     * dialog, reuses a matching download or enqueues a new one, wires the install button and
     * starts the poll.
     */
    private void appUpdate(String url, boolean finishAfterInstall) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        View dialogContent = activity.getLayoutInflater().inflate(R.layout.dialog_app_update, null);
        TextView installBtn = dialogContent.findViewById(R.id.install);
        TextView progressTV = dialogContent.findViewById(R.id.progress);
        AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false)
                .setView(dialogContent).create();
        ZzHorizontalProgressBar progressBar = dialogContent.findViewById(R.id.percent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        String fileName = generateFileName(url);
        // The APK lands in the app's external files Downloads folder.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(false);
        request.setMimeType(APK_TYPE);
        long id;
        // Looking up the URL first avoids a second download of the same APK, including one already
        // finished; an earlier failed download is not matched by the status filter, so it is
        // enqueued again.
        DownloadData downloadData = getDownloadingData(url);
        if (downloadData != null) {
            id = downloadData.id;
        } else {
            id = downloadManager.enqueue(request);
        }
        installBtn.setOnClickListener(view -> {
            // On Android 8.0 (API 26) and later, installing needs the unknown-sources grant;
            // without it a click only opens that settings page for this package, and the user has
            // to tap install again after granting.
            if (Build.VERSION.SDK_INT >= 26 && !activity.getPackageManager().canRequestPackageInstalls()) {
                ToastUtils.showLongToast(activity, "Android 8.0以上更新App需要打开此权限");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // Content URI of the finished download; FLAG_GRANT_READ_URI_PERMISSION lets the
                // package installer read it.
                final Uri downloadedFile = downloadManager.getUriForDownloadedFile(id);
                LogUtils.i(LOG_TAG, "downloadedFile = " + downloadedFile);
                installIntent.setDataAndType(downloadedFile, APK_TYPE);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(installIntent);
                // A forced update (type 2) closes the activity once the installer starts;
                // otherwise only the progress dialog is dismissed.
                if (finishAfterInstall) {
                    activity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Cancels any earlier poll first, so two timers never update the same views.
        cancelTimer();
        timer = new Timer();
        // The task runs on the timer's own thread, first after 500 ms and then every 1000 ms, so
        // every view change goes through runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // If the download row is gone, this tick does nothing and the timer keeps firing.
                DownloadData data = getDownloadingData(id);
                if (data == null) return;
                // Example: 3,145,728 of 10,485,760 bytes gives 30.0, cast to 30; multiplying by
                // 100.0 keeps the math in double, so large byte counts do not overflow int.
                int percent = (int) (data.downloadSize * 100.0 / data.totalSize);
                LogUtils.i(LOG_TAG, data + ", progress = " + percent);
                if (percent < 100) {
                    activity.runOnUiThread(() -> {
                        progressBar.setProgress(percent);
                        progressTV.setText(percent + "%");
                    });
                } else {
                    // Stops later ticks before the final UI update, so the 100% state and the
                    // enabled install button are applied once.
                    cancelTimer();
                    activity.runOnUiThread(() -> {
                        progressBar.setProgress(100);
                        progressTV.setText("100%");
                        installBtn.setText("立即安装");
                        installBtn.setEnabled(true);
                    });
                }
            }
        }, 500, 1000);

    }

    /**
     * Does nothing when no timer exists; nulling the field lets the next appUpdate start fresh.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The status flags are OR-ed into one bitmask, so a single query returns pending, running,
     * paused and successful rows; failed rows are left out.
     */
    private DownloadData getDownloadingData(String url) {
        return getDownloadingData(url, DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_SUCCESSFUL);
    }

    /**
     * Snapshot of one DownloadManager row, with sizes in bytes as read from the cursor.
     */
    public static class DownloadData {
        public long id;
        public int downloadSize;
        public int totalSize;

        @Override
        public String toString() {
            return "DownloadData{" +
                    "id=" + id +
                    ", downloadSize=" + downloadSize +
                    ", totalSize=" + totalSize +
                    '}';
        }
    }

    /**
     * Walks the rows matching the status mask and returns the first whose source URI equals url
     * exactly, or null; the cursor is closed on both return paths.
     */
    @SuppressLint("Range")
    private DownloadData getDownloadingData(String url, int status) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(status);
        Cursor c = downloadManager.query(query);
        for (boolean succ = c.moveToFirst(); succ; succ = c.moveToNext()) {
            if (c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)).equals(url)) {
                DownloadData data = new DownloadData();
                data.id = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_ID));
                data.downloadSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                data.totalSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                c.close();
                return data;
            }
        }
        c.close();
        return null;
    }

    /**
     * Reads progress for one download id; null when DownloadManager has no row for it, for example
     * after the download was removed.
     */
    @SuppressLint("Range")
    private DownloadData getDownloadingData(long id) {
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(id);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            DownloadData data = new DownloadData();
            data.id = id;
            data.downloadSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            data.totalSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            c.close();
            return data;
        }
        c.close();
        return null;
    }

    /**
     * Apart from a new appUpdate call, this is the only way to stop the poll before the download
     * reaches 100%.
     */
    public void release() {
        cancelTimer();
    }

    /**
     * Uses the text after the last slash, so ".../pkg/app.apk" gives "app.apk"; a URL with no
     * slash or ending in one falls back to a name built from its MD5 digest plus ".apk", and to a
     * fixed name if MD5 is unavailable.
     */
    @NonNull
    private static String generateFileName(@NonNull String url) {
        String fileName = null;
        int start = url.lastIndexOf("/");
        if (start != -1) {
            fileName = url.substring(start + 1);
        }
        if (TextUtils.isEmpty(fileName)) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(url.getBytes());
                fileName = new String(md5.digest()) + ".apk";
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                fileName = "美家通.apk";
            }
        }
        return fileName;
    }

    /**
     * Returns the installed package's versionCode, or 0 after logging if the lookup throws; the
     * server then receives 0 as the build code.
     */
    private static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, "get versionCode Exception");
        }
        return versionCode;
    }

    /**
     * Called only when the server reports update type 0, before any dialog would be shown.
     */
    public interface CheckIsNewListener {
        void isNewVersion();
    }
}
