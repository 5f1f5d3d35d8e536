/*
 * Drives the About page through two update checks against the test server on the same page
 * instance. The first check must end in the "already latest" toast. After the server's latest-app
 * entry is changed, the same click must raise an AlertDialog whose message is that entry's
 * description.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About: the version and 检查更新 against the server's latest build. */
public class AboutActivityTest extends AppTest {

    @Test
    public void showsVersionAndChecksForUpdate() throws Exception {
        login();
        AboutActivity page = start(AboutActivity.class, null).get();
        assertEquals("版本 1.5.5", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        click(page, R.id.rly_check_update);
        await("newest", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Only this server state changes between the two clicks; the page is not rebuilt, so the
        // same click path must now take the update branch.
        server.setLatestApp(32, "新增打印模板", false);
        click(page, R.id.rly_check_update);
        // The dialog comes from an asynchronous check, so the test polls until the latest dialog
        // is an AlertDialog before casting it.
        await("update offered", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新增打印模板", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
