package com.telbevik.lsez.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.login.Bean.LoginSuccessBean;
import com.telbevik.stub.server.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the merchant server stand-in on a loopback port with the app pointed
 * at it, login as the seeded boss, and helpers to start pages and wait for async work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public abstract class AppTest {
    /** Built lazily and holding the server address or the login: cleared before and after each test. */
    private static final String[][] LAZY = {
            {"com.telbevik.lsez.common.network.NetProvider", "sInstance"},
            {"com.telbevik.lsez.common.config.UserModelManager", "sInstance"},
            {"com.telbevik.lsez.mine.model.PrinterRepository", "sInstance"},
    };
    /** Singletons that keep a context or earlier pages; cleared after each test. */
    private static final String[][] SINGLETONS = {
            {"com.telbevik.lsez.common.controller.AnalysisTool", "INSTANCE"},
            {"com.telbevik.lsez.common.db.SpruceDatabase", "INSTANCE"},
            {"com.telbevik.lsez.order.manager.ShoppingCatManager", "mInstance"},
            {"com.telbevik.mcrn_printer.manager.BlueToothPrinterManager", "sInstance"},
            {"com.telbevik.mcrn_printer.manager.NetPrinterManager", "sInstance"},
            {"com.telbevik.lsez.common.utils.OrderUtils", "sInstance"},
            {"com.telbevik.lsez.common.utils.CommissionUtils", "sInstance"},
            {"com.telbevik.lsez.common.utils.SharedPreferencesUtil", "sp"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"android.support.v4.content.LocalBroadcastManager", "mInstance"},
    };

    protected MerchantServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server's address goes into the properties before the lazy singletons are cleared, so
        // the next NetProvider reads this test's server.
        server = MerchantServer.start(0);
        System.setProperty("lsez.api.url", server.url());
        System.setProperty("lsez.log.url", server.url() + "log");
        System.setProperty("lsez.img.url", server.url() + "static/img/");
        for (String[] s : LAZY) {
            clear(s[0], s[1]);
        }
        // Also done before each test, because the last click of the previous test may be under 500
        // ms old.
        pause();
    }

    /**
     * The user waits a moment: UIUtils.isFastClick drops a click within 500 ms (real time) of the
     * one before, which a test's clicks (or the last one of the previous test) can be.
     */
    protected static void pause() throws Exception {
        Field last = Class.forName("com.telbevik.lsez.common.utils.UIUtils").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero puts the previous click far in the past, so the next click always passes
        // isFastClick.
        last.setLong(null, 0);
    }

    @After
    public void stopServer() throws Exception {
        // The lazy singletons are cleared again so a later test can't reach this stopped server.
        server.stop();
        for (String[] s : LAZY) {
            clear(s[0], s[1]);
        }
        for (String[] s : SINGLETONS) {
            clear(s[0], s[1]);
        }
        // pageParam lives on the enum constants, so a page's params would otherwise reach the next
        // test.
        for (IPage.PageName name : IPage.PageName.values()) {
            name.pageParam = null;
        }
    }

    private static void clear(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        // Only static fields can be cleared this way. A static final field throws
        // IllegalAccessException even after setAccessible.
        f.set(null, null);
    }

    /**
     * Logs in the seeded boss as the RN login page does (its JS posts the login), caches the user
     * and loads the global config like the splash screen.
     */
    protected void login() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", "13800000001");
        body.addProperty("password", "123456");
        JsonObject answer = post("api/login/login", body.toString());
        LoginSuccessBean.DataBean user = new Gson().fromJson(answer.get("data"), LoginSuccessBean.DataBean.class);
        UserModelManager.getInstance().setCacheUserModel(user);
        UserModelManager.getInstance().setGlobalConfig(
                NetProvider.getInstance().creatApiService().getGlobalConfig().blockingFirst().getData());
    }

    /** A raw call to the server, outside the app (what another client would send). */
    protected JsonObject post(String path, String json) throws Exception {
        // The path is appended to server.url() as is, so callers write it without a leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a rejected call fails the test. "\\A" reads
        // the whole body as one token.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        // 400 rounds of 25 ms wait about 10 s before failing.
        for (int i = 0; i < 400; i++) {
            // Idle first so callbacks posted to the main looper run before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a page the way appStartPage does: params in its slot, then the page intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> startPage(IPage.PageName name, IPage.IPageParams params) throws Exception {
        name.pageParam = params;
        Intent intent = BaseActivity.pageIntent(app, name);
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity((Class<T>) Class.forName(name.className), intent).setup();
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent).setup();
    }

    /** The next activity the app asked to start, or fails. */
    protected Intent nextStarted() {
        // Each call takes one intent off the queue, so a second call sees the next start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        return intent;
    }

    protected void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            fail("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        // Runs what the click posted to the main looper before the test goes on.
        idle();
    }
}
