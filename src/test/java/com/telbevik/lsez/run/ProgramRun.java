/*
 * Drives the app from its launch intent through the splash, login, main tabs and several
 * sub-pages, saving a numbered PNG of every screen visited. Each new activity is taken from the
 * intent the previous step started, built with Robolectric, given time for its background
 * requests, then drawn off-screen by shot. Login skips the React Native UI: the login request is
 * posted directly and its answer is passed to the account module's set, after which the main
 * activity start is awaited. clickText finds a visible TextView by exact text and clicks its
 * nearest clickable ancestor, so a tap lands where a user's would.
 */
package com.telbevik.lsez.run;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.rnmodule.mjt.MJTReactJavaAccountModule;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program run (README): the server stand-in and the app from its launcher, following the app's
 * own routing, with a PNG of each screen it shows under target/screens/. Not part of `mvn test`:
 * mvn test -Dtest=ProgramRun
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramRun extends AppTest {
    /**
     * Incremented before each file name is built, so the first picture is 01 and file names sort
     * in the order screens were taken during the one run.
     */
    private int mShot;

    @Test
    public void run() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the first activity, so it must be explicit; this
        // saves 01-splash.
        Activity splash = follow(launch, "splash");
        // Advances the main looper's clock by 1600 ms so the splash's delayed work runs and
        // records the next activity start that nextStarted reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        follow(nextStarted(), "login");

        // The login page is React Native: its JS posts the login and hands the answer to MJTAccount.set.
        ReactInstanceManager rim = ((LsezApplication) app).getMJTReactNativeHost().getReactInstanceManager();
        // The next line dereferences the current React context, so one is created here only when
        // none exists yet.
        if (rim.getCurrentReactContext() == null) {
            rim.createReactContextInBackground();
        }
        MJTReactJavaAccountModule account = rim.getCurrentReactContext().getNativeModule(MJTReactJavaAccountModule.class);
        // The answer is turned to text because set takes the raw response string, as the login
        // page's JS would pass it.
        String answer = post("api/login/login", "{\"phone\":\"13800000001\",\"password\":\"123456\"}").toString();
        // The promise's callbacks do nothing; whether set succeeded is judged only by the main
        // activity start awaited below.
        account.set(answer, new Promise() {
            public void resolve(Object value) { }
            public void reject(String code, String message) { }
            public void reject(String message) { }
        });
        // The main activity is started as a result of set, so the test waits until a start is
        // queued before follow reads it.
        await("main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity main = follow(nextStarted(), "home");

        // Bottom tabs switch inside the same main activity, so the shots reuse main; settle lets
        // each tab's requests answer before drawing.
        clickText(main, "订单");
        settle();
        shot(main, "orders");
        clickText(main, "我的");
        settle();
        shot(main, "mine");
        // Going back to the home tab makes its entries visible again; find skips anything not
        // VISIBLE.
        clickText(main, "首页");

        clickText(main, "桌台点单");
        Activity tables = follow(nextStarted(), "tables");
        // Each sub-page is finished after its shot so the next click goes to main again.
        tables.finish();
        clickText(main, "快速点单");
        follow(nextStarted(), "order-dishes").finish();
        clickText(main, "直接收款");
        follow(nextStarted(), "cash-in").finish();
        clickText(main, "我的");
        clickText(main, "打印机设置");
        follow(nextStarted(), "printers").finish();
        assertNotNull(splash);
    }

    /** Starts the activity the intent names, lets its requests answer, and saves its picture. */
    private Activity follow(Intent intent, String name) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        shot(activity, name);
        return activity;
    }

    /** Lets the page's requests answer (they run on other threads) and their results show. */
    private void settle() throws InterruptedException {
        // 40 rounds of idling plus a 50 ms sleep give background threads about two seconds to post
        // results to the main looper.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    private void shot(Activity activity, String name) throws Exception {
        idle();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured EXACTLY to 1080x1920 and laid out before drawing, so every
        // PNG has the same size; the third call with "home" writes 03-home.png under screens.dir,
        // or target/screens if unset.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++mShot, name)))) {
            // compress returns false when it cannot write the image, which fails the run here.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    /** Taps the view showing the text, as a user would (its nearest clickable ancestor). */
    private void clickText(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Climbs until a clickable view or until the parent is no longer a View, so with no
        // clickable ancestor the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Ten rounds, about 500 ms, shorter than settle: enough for a tab switch or an activity
        // start to be recorded.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    private View find(View view, String text) {
        // A hidden view prunes its whole subtree, so text on invisible pages is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole text must be equal; the first match in depth-first child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
