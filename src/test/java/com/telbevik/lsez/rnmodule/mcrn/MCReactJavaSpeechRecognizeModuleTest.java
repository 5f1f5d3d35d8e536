/*
 * Drives the speech recognition module with engine keys from JS and checks which engine the shared
 * manager ends up with. The manager keeps its recognizer and engine type in static fields, so both
 * are nulled by reflection first; without that, an engine chosen in an earlier test would change
 * the outcome. The React context is resumed with a plain activity, which gives the module a page
 * to request the microphone and phone-state permissions on. Each known key settles its promise
 * with code 1, because no text comes back.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.mine.model.PrinterTestBase;
import com.telbevik.speechrecog.manager.SpeechRecognizerManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** RN speech to text; the stand-in engines end without text, so the promise gets an error code. */
public class MCReactJavaSpeechRecognizeModuleTest extends PrinterTestBase {

    /**
     * Returning false tells the base class that this test doesn't use a printer.
     */
    @Override
    protected boolean usesPrinter() {
        return false;
    }

    @Test
    public void recognizesWithChosenEngine() throws Exception {
        for (String field : new String[]{"mSpeechRecognizer", "mEngineType"}) {
            Field f = SpeechRecognizerManager.class.getDeclaredField(field);
            f.setAccessible(true);
            // Null is passed as the target because both fields are static.
            f.set(null, null);
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MCReactJavaSpeechRecognizeModule module = mjtModule(MCReactJavaSpeechRecognizeModule.class);
        ((LsezApplication) app).getMJTReactNativeHost().getReactInstanceManager().getCurrentReactContext().onHostResume(page);

        // no engine yet and a name it does not know: nothing starts, no answer
        Answer unknown = new Answer();
        // An unknown key while no engine is set leaves the promise unsettled even after idle; it
        // isn't rejected.
        module.startRecognize("google", unknown);
        idle();
        assertFalse(unknown.settled);

        Answer baidu = new Answer();
        module.startRecognize("bds", baidu);
        // The permission request comes from the resumed page, so the shadow of that page records
        // both permissions in this order.
        assertEquals("baidu", SpeechRecognizerManager.getEngineTpye());
        assertArrayEquals(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
        await("baidu answer", () -> baidu.settled);
        assertEquals(1, baidu.code());

        Answer xunfei = new Answer();
        // A second call with another key replaces the engine chosen for the previous call.
        module.startRecognize("ifly", xunfei);
        assertEquals("xunfei", SpeechRecognizerManager.getEngineTpye());
        await("iflytek answer", () -> xunfei.settled);
        assertEquals(1, xunfei.code());
    }
}
