/*
 * Checks RNDialogModule's update dialog against Robolectric's download manager. module() points
 * public storage at external storage, builds the React context, resumes it with AboutActivity,
 * grants storage and install rights and returns the module. One test confirms a forced dialog,
 * marks the single enqueued download successful, and expects the dialog closed and an installer
 * view of the downloaded file. The other test writes the APK into public Downloads first. It then
 * expects the installer straight away and no download request.
 */
package com.pritefen.RNDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.pritefen.R;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.mine.activity.AboutActivity;
import com.telbevik.lsez.mine.model.PrinterTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** The RN update dialog downloads the APK with the system download manager, then installs it. */
public class RNDialogModuleTest extends PrinterTestBase {

    @Override
    protected boolean usesPrinter() {
        return false;
    }

    private RNDialogModule module() throws Exception {
        // On a device the public Download folder is inside external storage, where the file
        // provider's "external-path" points; the provider caches its roots across tests.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The cache is private and static, so reflection clears it and the provider rebuilds its
        // roots from the directory set above.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ReactInstanceManager manager = ((LsezApplication) app).getReactNativeHost().getReactInstanceManager();
        manager.createReactContextInBackground();
        // The context is read straight after the build is started and used at once, so it must
        // already exist by this line.
        ReactApplicationContext context = manager.getCurrentReactContext();
        // Resuming with AboutActivity gives the context a current activity for the module's
        // dialog.
        context.onHostResume(start(AboutActivity.class, null).get());
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // With package installs allowed, the installer intent is expected directly.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        return context.getNativeModule(RNDialogModule.class);
    }

    /**
     * Takes the next started activity and fails unless it views an Android package archive.
     */
    private Intent installer() {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        return intent;
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        RNDialogModule module = module();
        String url = server.url() + "static/app/lsez-32.apk";
        module.showConfirmDialog(2, "发现新版本", "修复打印问题", url);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        // Confirming keeps the dialog and shows its progress view while the download runs.
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress).getVisibility());

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        assertTrue(c.moveToFirst());
        // The cursor yields the id of the one enqueued request, and its uri must be the dialog's
        // url.
        DownloadManager.Request request = shadowOf(dm).getRequest(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(url, shadowOf(request).getUri().toString());
        // Once the request is marked successful and the main looper's clock moves 600 ms on, the
        // dialog must be closed. The installer must open a file named like the url's last segment.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(!dialog.isShowing());
        assertTrue(installer().getData().toString().endsWith("/lsez-32.apk"));
    }

    @Test
    public void apkAlreadyDownloadedInstallsAtOnce() throws Exception {
        RNDialogModule module = module();
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lsez-33.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Four bytes are enough for the file to exist under the url's file name.
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        module.showConfirmDialog(3, "发现新版本", "可选更新", server.url() + "static/app/lsez-33.apk");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel).getVisibility());
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        installer();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // With the file already present, nothing is enqueued and the installer opens at once.
        assertEquals(0, shadowOf(dm).getRequestCount());
    }
}
