/*
 * Covers the pages that host the MJT React Native component: four native activities, the generic
 * MJTReactActivity opened by navigation, and two fragment kinds that embed one shared React
 * instance manager. The root helper takes the ReactRootView that each activity places as the first
 * child of its content frame; the tests read the JS module name and launch properties from it.
 * Navigation calls go through the mjt host by module and method name, as JS would make them. The
 * tests then inspect started intents, result codes and finishing state through Robolectric
 * shadows.
 */
package com.telbevik.lsez.rnmodule.mcrn;

import static com.telbevik.lsez.rnmodule.JsHostExample.call;
import static com.telbevik.lsez.rnmodule.JsHostExample.mjtHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.mine.activity.MenuManageActivity;
import com.telbevik.lsez.mine.activity.MineIncomeActivity;
import com.telbevik.lsez.mine.activity.PersonnelManagementActivity;
import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;
import com.telbevik.lsez.rnmodule.mjt.MJTReactApplication;
import com.telbevik.lsez.rnmodule.mjt.MJTReactFragment;
import com.telbevik.lsez.sellout.activity.SellOutActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The MJT React Native pages (activities, fragments) and MCRNNavigation between them. */
public class MCReactPagesTest extends AppTest {

    /**
     * The body is empty, so the MJT fragment's own component name and bundle handling are what get
     * tested.
     */
    public static class OrdersFragment extends MJTReactFragment {
    }

    public static class PlainFragment extends MCReactFragment {
        /**
         * The override returns MJT so that both fragment kinds can be checked against the same
         * expected module name.
         */
        @Override
        protected String getMainComponentName() {
            return "MJT";
        }
    }

    private static ReactRootView root(Activity page) {
        // The root view has to be the first child of android.R.id.content; a page that wrapped it
        // in another layout would make this cast fail.
        return (ReactRootView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Each page starts component MJT on its page; result 99 unwinds to the named page. */
    @Test
    public void pagesStartTheirComponentAndResult99Unwinds() throws Exception {
        // The page property of each class is collected in this order and compared as one list
        // after the loop.
        Class<?>[] pages = {MenuManageActivity.class, PersonnelManagementActivity.class, MineIncomeActivity.class, SellOutActivity.class};
        List<String> names = new ArrayList<>();
        for (Class<?> cls : pages) {
            @SuppressWarnings("unchecked")
            ActivityController<Activity> c = start((Class<Activity>) cls, null);
            assertEquals("MJT", root(c.get()).getJSModuleName());
            names.add(root(c.get()).getAppProperties().getString("page"));
            // While a page is resumed, the mjt host reports it as the current activity; after the
            // last destroy it must report none.
            assertSame(c.get(), mjtHost().getCurrentActivity());
            // Each page is torn down before the next one starts, so only one page is ever current
            // and the identity check above stays meaningful.
            c.pause().stop().destroy();
        }
        assertEquals("[Menu, EmployeeList, Income, MenuSellOut]", names.toString());
        assertNull(mjtHost().getCurrentActivity());

        // Menu -> DishList -> DishEdit as navigation opens them (request 1); DishEdit answers 99 "Menu"
        MenuManageActivity menu = start(MenuManageActivity.class, null).get();
        Intent listIntent = new Intent(app, MJTReactActivity.class).putExtra("pageName", "DishList").putExtra("params", "{\"id\":3}");
        // The start is recorded for result with request code 1, the code that navigation uses, so
        // the shadow can later route the 99 result back to the menu.
        menu.startActivityForResult(listIntent, 1);
        // Robolectric records a started intent but doesn't launch it, so the list page is built by
        // hand from the same intent.
        MJTReactActivity list = start(MJTReactActivity.class, listIntent).get();
        assertEquals("{\"id\":3}", root(list).getAppProperties().getString("params"));
        Intent editIntent = new Intent(app, MJTReactActivity.class).putExtra("pageName", "DishEdit");
        list.startActivityForResult(editIntent, 1);
        // A result of 99 that names a page other than this one makes the list page finish and pass
        // the same code and page name on to its own caller.
        shadowOf(list).receiveResult(editIntent, 99, new Intent().putExtra("pageName", "Menu"));
        assertTrue(list.isFinishing());
        assertEquals(99, shadowOf(list).getResultCode());
        assertEquals("Menu", shadowOf(list).getResultIntent().getStringExtra("pageName"));
        // Menu is the named page, so it stays open and the unwinding stops here.
        shadowOf(menu).receiveResult(listIntent, 99, shadowOf(list).getResultIntent());
        assertFalse(menu.isFinishing());

        // the delegate passes permission answers to the listener until it says it is done
        List<Integer> answers = new ArrayList<>();
        // The lambda returns the value of List.add, which is true, so the listener counts as done
        // after its first answer.
        menu.requestPermissions(new String[]{Manifest.permission.CAMERA}, 7, (code, perms, results) -> answers.add(code));
        menu.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // This second answer has a new request code and the listener is already done, so only 7 is
        // recorded.
        menu.onRequestPermissionsResult(8, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[7]", answers.toString());
    }

    /** The fragments embed the same host's root view with the given launch options. */
    @Test
    public void fragmentsEmbedTheMjtHost() {
        // A plain AppCompatActivity hosts the fragments, so the fragments are the only source of
        // React views in it.
        AppCompatActivity host = start(AppCompatActivity.class, null).get();
        ReactInstanceManager manager = ((MJTReactApplication) app).getMJTReactNativeHost().getReactInstanceManager();
        Bundle options = new Bundle();
        options.putString("page", "Orders");
        OrdersFragment orders = new OrdersFragment();
        orders.setReactInstanceManager(manager);
        // Both fragments receive the same bundle, and its page key reaches each root view as an
        // app property.
        orders.setBundle(options);
        PlainFragment plain = new PlainFragment();
        plain.setReactInstanceManager(manager);
        plain.setBundle(options);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, orders).add(android.R.id.content, plain).commitNow();
        for (ReactRootView view : new ReactRootView[]{(ReactRootView) orders.getView(), (ReactRootView) plain.getView()}) {
            assertEquals("MJT", view.getJSModuleName());
            assertEquals("Orders", view.getAppProperties().getString("page"));
            assertSame(manager, view.getReactInstanceManager());
        }
        // Attaching the views must leave a running React context on the shared manager.
        assertTrue(manager.getCurrentReactContext() != null);
    }

    /** Navigate opens a page for result 1; goBackTo unwinds; supportBack holds back; goBackRoot opens main. */
    @Test
    public void navigationModuleMovesBetweenPages() {
        MenuManageActivity menu = start(MenuManageActivity.class, null).get();
        ReactApplicationContext mjt = mjtHost();
        // The arguments are app name, page name and params JSON; they come back as intent extras
        // of the same names.
        call(mjt, "MCRNNavigation", "navigate", "MJT", "MenuDetail", "{\"id\":3}");
        ShadowActivity.IntentForResult opened = shadowOf(menu).getNextStartedActivityForResult();
        // Request code 1 matches the code used for the hand-built for-result starts in the first
        // test.
        assertEquals(1, opened.requestCode);
        assertEquals(MJTReactActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("MJT", opened.intent.getStringExtra("appName"));
        assertEquals("MenuDetail", opened.intent.getStringExtra("pageName"));
        assertEquals("{\"id\":3}", opened.intent.getStringExtra("params"));

        MJTReactActivity detail = start(MJTReactActivity.class, opened.intent).get();
        // With supportBack set to false, back presses on the current page are ignored; passing
        // true restores them.
        call(mjt, "MCRNNavigation", "supportBack", false);
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        call(mjt, "MCRNNavigation", "supportBack", true);
        // goBackTo with the page's own name leaves it open; only a different name finishes it and
        // returns that name as pageName.
        call(mjt, "MCRNNavigation", "goBackTo", "MenuDetail");
        assertFalse(detail.isFinishing());
        call(mjt, "MCRNNavigation", "goBackTo", "Menu");
        assertTrue(detail.isFinishing());
        assertEquals("Menu", shadowOf(detail).getResultIntent().getStringExtra("pageName"));

        // Copying the intent keeps the app name and params and changes only the page name; with
        // back support restored, back finishes the page.
        MJTReactActivity other = start(MJTReactActivity.class, new Intent(opened.intent).putExtra("pageName", "Other")).get();
        other.onBackPressed();
        assertTrue(other.isFinishing());

        MJTReactActivity last = start(MJTReactActivity.class, new Intent(opened.intent).putExtra("pageName", "Last")).get();
        // goBackRoot shows up as a start of MainActivity from the last page, and goBack then
        // finishes that page.
        call(mjt, "MCRNNavigation", "goBackRoot");
        assertEquals(MainActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        call(mjt, "MCRNNavigation", "goBack");
        assertTrue(last.isFinishing());
    }
}
