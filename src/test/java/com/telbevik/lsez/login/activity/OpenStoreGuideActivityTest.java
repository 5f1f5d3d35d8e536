/*
 * Follows a newly registered store from SelectStoreActivity through OpenStoreGuideActivity to the
 * main screen, then checks that a fresh launch from SplashActivity goes straight to MainActivity.
 * The store list is built from JSON with Gson, with is_registered_mjt 0 for the test server's
 * store. At each step the next started Intent is taken from the shadow application and started by
 * hand, so every activity runs from exactly the Intent the previous one produced.
 */
package com.telbevik.lsez.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.activity.SplashActivity;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.login.Bean.StoreItemBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/** The open-store guide, opened by SelectStoreActivity after it registered a store. */
public class OpenStoreGuideActivityTest extends AppTest {

    @Test
    public void registeredStoreGoesThroughGuideToMainScreen() throws Exception {
        login();
        List<StoreItemBean> stores = new Gson().fromJson("[{\"store_id\":" + server.storeId() + ",\"is_registered_mjt\":0}]",
                new TypeToken<List<StoreItemBean>>() {
                }.getType());
        SelectStoreActivity select = start(SelectStoreActivity.class, new Intent(app, SelectStoreActivity.class)
                .putExtra(BaseActivity.KEY_PAGE_PARAMS, new SelectStoreActivity.PageParams(stores))).get();
        click(select, R.id.confirm_btn);
        // Confirming does not start the guide at once, so the test polls until the guide Intent
        // appears, and the select page has finished by then.
        await("guide", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(OpenStoreGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(select.isFinishing());

        OpenStoreGuideActivity guide = start(OpenStoreGuideActivity.class, next).get();
        click(guide, R.id.confirm_btn);
        // The guide's confirm starts MainActivity straight away with the home tab as its index
        // extra, and finishes the guide.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainActivity.TAB_HOME, main.getIntExtra("index", -1));
        assertTrue(guide.isFinishing());

        // a later launch goes from the splash to the main screen
        start(SplashActivity.class, null);
        // Idling 1600 ms on the main looper lets the splash screen's delay elapse before the test
        // polls for the MainActivity Intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        await("main screen", () -> {
            Intent started = shadowOf(app).peekNextStartedActivity();
            return started != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
        });
    }
}
