package com.pritefen.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

/**
 * Downloads an update APK into the public Download folder with the system DownloadManager and
 * opens the installer for it. Download callbacks run on the main thread.
 */
public class UpdateUtil {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final long POLL_INTERVAL_MS = 500;

    public interface DownloadCallback {
        void onSuccess(File file);

        void onFailure(String message);

        /**
         * Percent done, 0..100.
         */
        void onProgress(int progress);
    }

    /**
     * A main-looper handler, so every DownloadCallback call and every poll runs on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Where an APK named fileName is (or will be) downloaded.
     */
    public static File filePath(String fileName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    public static boolean isApkAlreadyExist(String fileName) {
        File file = filePath(fileName);
        // A zero-length file counts as absent, so an empty leftover is not taken for a finished
        // download.
        return file.isFile() && file.length() > 0;
    }

    /**
     * Opens the system installer for apk. From Android 8 the app first needs the "install unknown
     * apps" permission; without it the settings page for it opens instead.
     */
    public static void installApk(Context context, File apk) {
        // canRequestPackageInstalls exists only from Android 8 (API 26), hence the version check
        // before it. When the permission is missing, this returns without installing, so the
        // caller must call installApk again once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            ToastUtil.show(context, "Android 8.0以上更新App需要打开此权限", Toast.LENGTH_LONG);
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK is needed because context may be the application context, not an Activity.
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // Without this read grant, the installer cannot open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        context.startActivity(intent);
    }

    /**
     * Starts the download of url to filePath(fileName); title is shown in the download
     * notification. Progress is polled every POLL_INTERVAL_MS until the download succeeds, fails
     * or is removed.
     */
    public void download(String url, String title, String fileName, DownloadCallback callback) {
        // Needs SpConfig.init to have run; otherwise context is null here.
        Context context = SpConfig.getContext();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File target = filePath(fileName);
        // A partial file of an earlier, broken download would make DownloadManager pick another name.
        if (target.exists()) {
            target.delete();
        }
        long id;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(title);
            request.setMimeType(APK_TYPE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Same folder and name as filePath(fileName), so target is the file handed to
            // onSuccess.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            id = downloadManager.enqueue(request);
        } catch (RuntimeException e) {
            callback.onFailure("下载失败：" + e.getMessage());
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @SuppressLint("Range")
            @Override
            public void run() {
                Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                // A null cursor or an empty row means the id no longer exists in DownloadManager,
                // e.g. the user removed the download. Either case reports cancellation and stops
                // polling.
                if (c == null) {
                    callback.onFailure("下载已取消");
                    return;
                }
                try {
                    if (!c.moveToFirst()) {
                        callback.onFailure("下载已取消");
                        return;
                    }
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        callback.onProgress(100);
                        callback.onSuccess(target);
                        return;
                    }
                    if (status == DownloadManager.STATUS_FAILED) {
                        // The reason is DownloadManager's numeric COLUMN_REASON code, shown as a
                        // number.
                        callback.onFailure("下载失败：" + c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON)));
                        return;
                    }
                    long done = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Total size is not known at first, so progress is skipped until total > 0.
                    // The math is in long: 3,000,000 of 12,000,000 bytes gives 25.
                    if (total > 0) {
                        callback.onProgress((int) (done * 100 / total));
                    }
                } finally {
                    c.close();
                }
                // Only pending, running or paused downloads reach here. Each return above ends
                // polling for good.
                mHandler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }, POLL_INTERVAL_MS);
    }
}
