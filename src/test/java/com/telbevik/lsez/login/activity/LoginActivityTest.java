/*
 * Exercises the React Native login screen from launch to the main screen. launchActivity has to
 * start LoginActivity with a cleared task, and the activity built from that Intent has to host the
 * MJT module on the Login page. The test then posts login requests to the test server itself and
 * passes each response to MJTReactJavaAccountModule.set, as the page's JS would, with Answer
 * capturing what the module resolves. A refusal resolves code 1 and starts nothing. A success
 * stores the token and store info, loads the global config and opens MainActivity on tab 0.
 */
package com.telbevik.lsez.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.rnmodule.mjt.MJTReactJavaAccountModule;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The RN login page; its JS posts the login and hands the answer to MJTAccount.set. */
public class LoginActivityTest extends AppTest {

    @Test
    public void loginThroughMjtAccountOpensMainScreen() throws Exception {
        LoginActivity.launchActivity(app);
        Intent intent = nextStarted();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ReactRootView root = (ReactRootView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("MJT", root.getJSModuleName());
        assertEquals("Login", root.getAppProperties().getString("page"));
        // The module comes from the live React context of the application's MJT host, the instance
        // the page's JS talks to.
        MJTReactJavaAccountModule account = ((LsezApplication) app).getMJTReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(MJTReactJavaAccountModule.class);

        // a wrong password: the server refuses, the module answers code 1 and nothing opens
        Answer refused = new Answer();
        account.set(post("api/login/login", "{\"phone\":\"13800000001\",\"password\":\"654321\"}").toString(), refused);
        assertEquals(1, refused.map.getInt("code"));
        // Idling first lets any posted start run, so the empty queue of started activities means
        // nothing was opened.
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        Answer ok = new Answer();
        account.set(post("api/login/login", "{\"phone\":\"13800000001\",\"password\":\"123456\"}").toString(), ok);
        assertEquals(0, ok.map.getInt("code"));
        assertEquals(server.token(), SharedPreferencesUtil.getToken(app));
        assertEquals("老街小馆", UserModelManager.getInstance().getStoreInfo().getName());
        // MainActivity is started asynchronously, so the test polls until an Intent appears before
        // taking it.
        await("main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("index", -1));
        assertNotNull(UserModelManager.getInstance().getGlobalConfig());
    }

    /** What the JS side gets back. */
    static class Answer implements Promise {
        /**
         * Last value resolved. Only resolve sets it, and it stays null if the module never
         * resolves.
         */
        ReadableMap map;

        @Override
        public void resolve(Object value) {
            map = (ReadableMap) value;
        }

        /**
         * Any rejection fails the test at once, since each path under test is expected to resolve
         * with a code.
         */
        @Override
        public void reject(String code, String message) {
            throw new AssertionError(message);
        }

        @Override
        public void reject(String message) {
            throw new AssertionError(message);
        }
    }
}
