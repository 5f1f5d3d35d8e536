/*
 * Checks the login-failure call that JS makes into the main React host. Type 0 only finishes the
 * open entrance page and keeps the session. Type 1 also finishes the main screen, clears the
 * stored store info and starts the login screen in a cleared task. The type 0 half must run first,
 * because it depends on the session that the type 1 half removes.
 */
package com.telbevik.lsez.rnmodule;

import static com.telbevik.lsez.rnmodule.JsHostExample.call;
import static com.telbevik.lsez.rnmodule.JsHostExample.mainHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telbevik.lsez.common.activity.MjyxEntranceActivity;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

/** MjtLoginModule.onLoginFail from a pritefen page: type 1 ends the session, others only close the page. */
public class LoginModuleTest extends AppTest {

    @Test
    public void loginFailClosesPageAndType1LogsOut() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class)).get();
        MjyxEntranceActivity page = start(MjyxEntranceActivity.class, null).get();
        // Type 0 must not log out, so no activity may be queued to start; the next-started check
        // reads null.
        call(mainHost(), "MjtLoginModule", "onLoginFail", 0);
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
        assertNotNull(UserModelManager.getInstance().getStoreInfo());
        assertNull(shadowOf(app).getNextStartedActivity());

        MjyxEntranceActivity again = start(MjyxEntranceActivity.class, null).get();
        call(mainHost(), "MjtLoginModule", "onLoginFail", 1);
        // The main screen finishing and the login start are only checked after idle, because they
        // depend on work posted after the call returns.
        idle();
        assertTrue(again.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(UserModelManager.getInstance().getStoreInfo());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested by mask, so other flags set on the login intent don't affect the
        // check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
