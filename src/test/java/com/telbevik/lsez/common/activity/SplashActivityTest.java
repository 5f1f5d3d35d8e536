/*
 * Checks where the launcher screen goes after its delay: to login when no session is stored, and
 * to the main screen after a login.
 */
package com.telbevik.lsez.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

import java.time.Duration;

/** The launcher routes to login without a session, else through the server to the main screen. */
public class SplashActivityTest extends AppTest {

    @Test
    public void withoutTokenGoesToLogin() {
        start(SplashActivity.class, null);
        // Advances the main looper 1600 ms so the splash delay elapses before the next started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withValidTokenOpensMainScreen() throws Exception {
        login();
        start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Polls because with a token the route waits on a server call; peek reads the intent
        // without removing it from the queue.
        await("main screen", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
