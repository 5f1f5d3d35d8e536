/*
 * Shows the native TemplateMenuView the way React Native would. The test finds the view manager
 * named TemplateMenuView, creates the view with a themed context on the menu page, and makes it
 * the only child of that page's React root view. It then checks the class tabs, the onItemClick
 * event that a dish tap sends to JS, and the class picker. It also checks that a dish saved
 * through the dish API shows as added after the refresh command. The choreographer is paused with
 * a fixed frame delay, so layout only runs when the helpers move the main looper's clock.
 */
package com.telbevik.lsez.rnmodule.mcrn.ReactView.ReactTemplateMenuView;

import static com.telbevik.lsez.rnmodule.JsHostExample.mjtHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.JsonObject;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.mine.activity.MenuManageActivity;
import com.telbevik.lsez.rnmodule.mjt.MJTReactApplication;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The native TemplateMenuView that the RN menu page shows through its view manager. */
public class TemplateMenuViewTest extends AppTest {

    /** The dish editor's calls, for adding a dish made from a template. */
    interface DishApi {
        /**
         * The first unit in this list supplies a valid sale unit id for the dish saved later in
         * the test.
         */
        @POST("api/dish/getUnitList")
        Observable<JsonObject> units();

        @POST("api/dish/saveDish")
        Observable<JsonObject> save(@Body JsonObject dish);
    }

    /**
     * The test sets this before show runs, and show takes the page's React root from it.
     */
    private MenuManageActivity mPage;

    /** What RN does for a <TemplateMenuView/> in the page: the manager of that name makes the view. */
    private TemplateMenuView show() {
        // The last manager with a matching name is used; if none matches, createView below throws
        // a NullPointerException.
        ViewManager<?> manager = null;
        for (ViewManager<?> m : ((MJTReactApplication) app).getMJTReactNativeHost().getReactInstanceManager().getViewManagers()) {
            if ("TemplateMenuView".equals(m.getName())) {
                manager = m;
            }
        }
        ReactApplicationContext mjt = mjtHost();
        TemplateMenuView view = (TemplateMenuView) manager.createView(new ThemedReactContext(mjt, mPage));
        ReactRootView root = (ReactRootView) ((ViewGroup) mPage.findViewById(android.R.id.content)).getChildAt(0);
        // Clearing the root makes the template view its only child, filling the page.
        root.removeAllViews();
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        // Three tabs means the classes have loaded; the extra 200 ms gives pending layout time to
        // settle.
        frames("template classes", () -> tabs.getTabCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return view;
    }

    /** await() with the clock moving, so that frames (layout) happen. */
    private void frames(String what, BooleanSupplier condition) {
        await(what, () -> {
            // Each poll moves the clock 20 ms, which is more than the 16 ms frame delay, so at
            // least one frame runs per check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The list row of the dish named name (the first page showing it), or null. */
    private static View dishRow(View view, String name) {
        // Matches are collected in tree order, so index 0 is the first shown text with that name.
        List<View> found = new ArrayList<>();
        find(view, name, found);
        if (found.isEmpty()) {
            return null;
        }
        View row = found.get(0);
        // Climbs from the name text to the nearest ancestor that has a click listener, which is
        // the row; a name with no such ancestor would climb past the root and fail.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void find(View v, String name, List<View> found) {
        // Matches on id, exact text and isShown, so a copy of the row that is hidden is skipped.
        if (v instanceof TextView && v.getId() == R.id.dish_name && name.contentEquals(((TextView) v).getText()) && v.isShown()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), name, found);
            }
        }
    }

    private RCTEventEmitter.ViewEvent lastEvent() {
        // The event emitter is cast to a Recorder, and the newest event is the last in its list;
        // an empty list would throw here.
        List<RCTEventEmitter.ViewEvent> events = ((RCTEventEmitter.Recorder) mjtHost().getJSModule(RCTEventEmitter.class)).getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void templateMenuShowsClassesReportsClicksAndRefreshesAddedMarks() throws Exception {
        // the view lays its children out again on every frame: frames come only as the clock moves
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        login();
        mPage = start(MenuManageActivity.class, null).get();
        TemplateMenuView view = show();
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals("[全部, 家常菜, 面点]", titles.toString());

        // a tap on a dish goes to JS as onItemClick {data} on this view
        dishRow(view, "葱油饼").performClick();
        RCTEventEmitter.ViewEvent click = lastEvent();
        assertEquals(R.id.template_menu_view, click.targetTag);
        assertEquals("onItemClick", click.eventName);
        ReadableMap dish = click.event.getMap("data");
        assertEquals("葱油饼", dish.getString("name"));
        assertEquals("C", dish.getString("initials"));
        // The picture URL starts from the test server's base URL, so the expected prefix follows
        // that server.
        assertTrue(dish.getString("pic").startsWith(server.url() + "static/img/tpl_"));
        assertFalse(dish.getBoolean("isAdd"));

        // the class picker: opened on the third tab, "全部" goes back to the first
        ViewPager pager = view.findViewById(R.id.view_pager);
        // The third tab is selected first so that reading item 0 afterwards proves the all-classes
        // entry moved the pager back.
        tabs.getTabAt(2).select();
        view.findViewById(R.id.down_btn).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.class_layout).getVisibility());
        view.findViewById(R.id.all_class_text).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.class_layout).getVisibility());
        assertEquals(0, pager.getCurrentItem());

        // the page shows the view again (library cached); a dish is made from a template; JS asks refresh
        view = show();
        DishApi api = NetProvider.getInstance().provide(DishApi.class);
        String unit = api.units().blockingFirst().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject dishBody = new JsonObject();
        dishBody.addProperty("name", "回锅肉");
        dishBody.addProperty("sale_unit_id", unit);
        dishBody.addProperty("price", "28.00");
        // A ret of 1 means the save succeeded, so the refresh has a new dish to mark.
        assertEquals(1, api.save(dishBody).blockingFirst().get("ret").getAsInt());
        TemplateMenuViewManager manager = new TemplateMenuViewManager();
        // Sends the refresh command the way JS does, addressed to the view currently shown, with
        // no arguments.
        manager.receiveCommand(view, manager.getCommandsMap().get("refresh"), null);
        idle();
        // This copy is an effectively final local for the lambda, because view was reassigned
        // above.
        TemplateMenuView shown = view;
        // The added mark only appears once the reloaded list has been laid out, which takes moving
        // frames.
        frames("added mark", () -> {
            View row = dishRow(shown, "回锅肉");
            return row != null && row.findViewById(R.id.img_add).getVisibility() == View.VISIBLE;
        });
        dishRow(view, "回锅肉").performClick();
        // Tapping the same dish now reports isAdd as true.
        assertTrue(lastEvent().event.getMap("data").getBoolean("isAdd"));
    }
}
