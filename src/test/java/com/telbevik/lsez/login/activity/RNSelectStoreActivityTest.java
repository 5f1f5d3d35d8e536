/*
 * Checks that tapping the store name on the home tab opens RNSelectStoreActivity, whose React root
 * hosts the MJT module on the SelectStore page. Handing a store switch answer to
 * MJTReactJavaAccountModule.set then has to start MainActivity again. The test makes the
 * changeMcStore call itself through the app's API service and serialises the result with Gson, as
 * the page's JS would pass it.
 */
package com.telbevik.lsez.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.google.gson.Gson;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.rnmodule.mjt.MJTReactJavaAccountModule;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The store name on home opens the RN store switch page, which hands the new store to MJTAccount. */
public class RNSelectStoreActivityTest extends AppTest {

    @Test
    public void storeNameOnHomeOpensRnSwitchPage() throws Exception {
        login();
        MainActivity.lauuchActivity(app, MainActivity.TAB_HOME);
        // The launch Intent is taken from the shadow application and built into a running
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // Idling lets pending main-thread work run before store_name is read, which then shows the
        // logged-in store's name.
        idle();
        assertEquals("老街小馆", ((TextView) main.findViewById(R.id.store_name)).getText().toString());
        click(main, R.id.store_name);
        Intent intent = nextStarted();
        assertEquals(RNSelectStoreActivity.class.getName(), intent.getComponent().getClassName());
        RNSelectStoreActivity page = Robolectric.buildActivity(RNSelectStoreActivity.class, intent).setup().get();
        ReactRootView root = (ReactRootView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("MJT", root.getJSModuleName());
        assertEquals("SelectStore", root.getAppProperties().getString("page"));

        // the page's JS switches the store and hands the answer to MJTAccount.set
        Object answer = NetProvider.getInstance().creatApiService()
                .changeMcStore(new APIService.ReqisterMcStorePara(server.storeId())).blockingFirst();
        root.getReactInstanceManager().getCurrentReactContext().getNativeModule(MJTReactJavaAccountModule.class)
                .set(new Gson().toJson(answer), new LoginActivityTest.Answer());
        await("main screen again", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
