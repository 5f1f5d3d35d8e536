/*
 * Runs the app's update check from MainActivity and AboutActivity against the test server's
 * latest-build setting, which server.setLatestApp changes. awaitUpdateDialog polls until the
 * newest dialog is a showing AlertDialog. The first test accepts a non-forced offer and checks the
 * one enqueued APK download and the progress dialog that follows. The second test first gets the
 * up-to-date toast, then declines a forced update and finds About finishing.
 */
package com.telbevik.lsez.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.mine.activity.AboutActivity;
import com.telbevik.lsez.mine.model.PrinterTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The update check the main screen and About run against the server's latest build. */
public class AppUpdateControllerTest extends PrinterTestBase {

    @Override
    protected boolean usesPrinter() {
        return false;
    }

    private AlertDialog awaitUpdateDialog() {
        // Both the AlertDialog type and showing are required, so an older progress dialog or a
        // dismissed offer does not end the wait.
        await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void mainScreenOffersNewBuildAndDownloadsIt() throws Exception {
        // Build 32, not forced: the offer shows this text and the download url must name build 32.
        server.setLatestApp(32, "修复打印问题", false);
        login();
        MainActivity main = start(MainActivity.class, null).get();
        AlertDialog offer = awaitUpdateDialog();
        assertEquals("修复打印问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        // Exactly one request is enqueued for the accepted offer.
        assertEquals(1, downloads.getRequestCount());
        Cursor enqueued = dm.query(new DownloadManager.Query());
        enqueued.moveToFirst();
        DownloadManager.Request request = downloads.getRequest(enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(server.url() + "static/app/lsez-32.apk", shadowOf(request).getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType().toString());
        // the download's progress dialog (Robolectric's download cursor gives no sizes, so it stays there)
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is a new dialog, told apart from the offer by its install view.
        assertNotSame(offer, progress);
        assertTrue(progress.isShowing() && progress.findViewById(R.id.install) != null);
        assertTrue(!main.isFinishing());
    }

    @Test
    public void aboutTellsNewestAndForcedUpdateCannotBeSkipped() throws Exception {
        login();
        AboutActivity about = start(AboutActivity.class, null).get();
        click(about, R.id.rly_check_update);
        // Before setLatestApp is called in this test, the server reports nothing newer, so the
        // check ends in the up-to-date toast.
        await("newest", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Build 40 is forced, so the negative button finishes About rather than just closing the
        // dialog.
        server.setLatestApp(40, "必须更新", true);
        click(about, R.id.rly_check_update);
        AlertDialog forced = awaitUpdateDialog();
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(about.isFinishing());
    }
}
