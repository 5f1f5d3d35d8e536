/*
 * Drives the captain tile from the home screen through a permission request page to the React
 * Native entrance screen, and checks the launch properties handed to the JS module. The test logs
 * in and builds MainActivity from the intent that lauuchActivity queued. It clicks the tile,
 * builds whatever activity the next queued intent names, grants the three permissions and feeds a
 * grant result back. It then inspects the next queued intent. launchOptions builds the entrance
 * activity and reads the app properties of its root view. A second start with the flag set adds
 * role_type.
 */
package com.telbevik.lsez.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "餐厅团长" tile asks for camera and storage, then opens the group-buy RN entrance. */
public class MjyxEntranceActivityTest extends AppTest {

    /**
     * Same order as the granted results array in the test, since onRequestPermissionsResult pairs
     * permissions and results by index.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void captainTileAsksPermissionsThenOpensEntrance() throws Exception {
        login();
        // lauuchActivity only queues an intent on the application, so the next line builds the
        // activity from that intent and it keeps the tab extra.
        MainActivity.lauuchActivity(app, MainActivity.TAB_HOME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        idle();
        tile(main, "餐厅团长").performClick();
        idle();
        // the grantor's page asks; the user allows all three
        Intent ask = nextStarted();
        // The asking page's class is read from the intent rather than named, so the test builds
        // whichever activity the tile started for the request.
        Activity grantor = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        // Grants in the shadow application so later permission checks see all three, and the next
        // line delivers the result with the request code the page actually used.
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        grantor.onRequestPermissionsResult(shadowOf(grantor).getLastRequestedPermission().requestCode, PERMISSIONS, granted);
        idle();
        Bundle options = launchOptions(nextStarted());
        // The properties come from the logged-in session: the ticket must equal the token the stub
        // server issued at login.
        assertEquals(server.token(), options.getString("ticket"));
        assertEquals("13800000001", options.getString("phone"));
        assertEquals("1.4.5", options.getString("appVersion"));
        assertEquals("release", options.getString("build_env"));
        // Started from the tile, no role_type key is set, so reading it gives null.
        assertNull(options.getString("role_type"));

        // the group-buy income entry (PersonalFragment) marks the role
        MjyxEntranceActivity.startActivity(main, true);
        // startActivity with true puts role_type "1" into the launch properties.
        assertEquals("1", launchOptions(nextStarted()).getString("role_type"));
    }

    /**
     * Asserts the intent targets the entrance activity, builds it through setup, and takes the
     * first child of the content frame as the ReactRootView; any other view there would fail the
     * cast.
     */
    private Bundle launchOptions(Intent intent) {
        assertEquals(MjyxEntranceActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MjyxEntranceActivity.class, intent).setup().get();
        ReactRootView root = (ReactRootView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("pritefen", root.getJSModuleName());
        return root.getAppProperties();
    }

    /**
     * Searches only the menu's laid-out children, so a tile scrolled out of view is not found;
     * each cell must hold a TextView with id name.
     */
    private static View tile(MainActivity main, String name) {
        RecyclerView menu = main.findViewById(R.id.menu_list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View cell = menu.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.name)).getText().toString())) {
                return cell;
            }
        }
        // Fails the test with the missing tile's label instead of returning null.
        throw new AssertionError("no tile " + name);
    }
}
