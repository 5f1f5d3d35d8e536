/*
 * Calls the MJT native modules by name through the mjt host, as the RN pages' JavaScript does, and
 * checks the answers, the started pages and the emitted events. Account set and get write and read
 * the session; clear removes it and hands over to the login screen. Order pushes that arrive by
 * EventBus or by broadcast become events in the host's recorded list, and each check compares only
 * events after a saved index. Utils opens web pages from the current RN page and reports the
 * selected main tab. The template menu module fetches its library once and searches the cache on
 * later calls.
 */
package com.telbevik.lsez.rnmodule.mjt;

import static com.telbevik.lsez.rnmodule.JsHostExample.call;
import static com.telbevik.lsez.rnmodule.JsHostExample.events;
import static com.telbevik.lsez.rnmodule.JsHostExample.mjtHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.utils.eventbus.NotificationEvent;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.html.MJTWebviewActivity;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.telbevik.lsez.mine.activity.MenuManageActivity;
import com.telbevik.lsez.mine.activity.MineIncomeActivity;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;
import com.telbevik.lsez.rnmodule.JsHostExample.Answer;
import com.telbevik.lsez.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The MJT modules MJTAccount, MJTOrder, MJTUtils and MJTTemplateMenu, called as the RN pages' JS does. */
public class MJTModulesTest extends AppTest {

    /** SharedPreferencesUtil keeps the preferences of the last test's app (not in AppTest's list). */
    @Before
    public void freshPreferences() throws Exception {
        Field sp = SharedPreferencesUtil.class.getDeclaredField("sp");
        sp.setAccessible(true);
        // Null is set on the static field so that stored values from an earlier test's app aren't
        // read back here.
        sp.set(null, null);
    }

    private JsonObject loginAnswer() throws Exception {
        // This is the body of a real login answer, passed to MJTAccount.set below as the RN login
        // page would pass it.
        return post("api/login/login", "{\"phone\":\"13800000001\",\"password\":\"123456\"}");
    }

    private MainActivity mainFrom(Intent intent) {
        return start(MainActivity.class, intent).get();
    }

    /** Get reads what the login left (set by the RN login page, as in LoginActivityTest); clear logs out. */
    @Test
    public void accountGetReadsSessionAndClearLogsOut() throws Exception {
        LoginActivity loginPage = start(LoginActivity.class, null).get();
        ReactApplicationContext mjt = mjtHost();
        ReadableMap none = call(mjt, "MJTAccount", "get").map();
        // Before login the token is an empty string and storeInfo is the text "null", not a
        // missing key.
        assertEquals("", none.getMap("userInfo").getString("token"));
        assertEquals("null", none.getMap("userInfo").getString("storeInfo"));

        // Code 0 means set accepted the answer; it also starts the main screen, which is awaited
        // as the next started activity.
        assertEquals(0, call(mjt, "MJTAccount", "set", loginAnswer().toString()).map().getInt("code"));
        await("main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = nextStarted();
        ReadableMap info = call(mjt, "MJTAccount", "get").map();
        assertEquals("1.5.5", info.getString("displayVersion"));
        // The token returned by get is the one the server issued during login.
        assertEquals(server.token(), info.getMap("userInfo").getString("token"));
        assertEquals("13800000001", new JSONObject(info.getMap("userInfo").getString("employeeInfo")).getString("phone"));
        assertEquals("老街小馆", new JSONObject(info.getMap("userInfo").getString("storeInfo")).getString("name"));
        // a downloaded hotfix bundle shows in the version JS displays
        com.telbevik.baselibrary.utils.SharedPreferencesUtil.setAppUpdateInfo(app, "{\"hotfix_build_id\":3,\"build_id\":31}");
        assertEquals("1.5.5-3", call(mjt, "MJTAccount", "get").map().getString("displayVersion"));

        // logout from an RN page: the session is gone, the main screen hands over to login
        MainActivity mainActivity = mainFrom(main);
        MineIncomeActivity rnPage = start(MineIncomeActivity.class, null).get();
        // Clear finishes the RN page at once, while the main screen only finishes after idle.
        assertEquals(0, call(mjt, "MJTAccount", "clear").map().getInt("code"));
        assertTrue(rnPage.isFinishing());
        idle();
        assertTrue(mainActivity.isFinishing());
        assertNull(UserModelManager.getInstance().getStoreInfo());
        // The token may be removed or left empty, and either counts as logged out.
        assertTrue(SharedPreferencesUtil.getToken(app) == null || SharedPreferencesUtil.getToken(app).isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The login page opened at the start is finished so no extra activity stays open.
        loginPage.finish();
    }

    private static ReceiveOrderBean order(String type, String orderNo) {
        // Each order carries a type, store 10088 and an order number, and the event check below
        // reads all three back.
        ReceiveOrderBean bean = new ReceiveOrderBean();
        bean.setType(type);
        bean.setStore_id(10088);
        bean.setOrder_no(orderNo);
        return bean;
    }

    /** Order pushes the main screen takes reach JS as MJTOrder events. */
    @Test
    public void orderPushesReachJsAsEvents() throws Exception {
        login();
        ReactApplicationContext mjt = mjtHost();
        MainActivity main = mainFrom(new Intent(app, MainActivity.class));
        List<Pair<String, Object>> events = events(mjt);
        // Events recorded before this index come from login and main screen start, so they are
        // left out.
        int first = events.size();
        EventBus.getDefault().post(new NotificationEvent(order("OrderPushCreateOrder", "T001")));
        EventBus.getDefault().post(new NotificationEvent(order("ELM_NEW", "E002")));
        EventBus.getDefault().post(new NotificationEvent(order("OrderPushGroupCreateOrder", "G003")));
        idle();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(MainActivity.TAB_ORDER).performClick();
        idle();
        // JS sees each push once per main screen listening (EventBus may hold a stale one): compare distinct events
        Set<String> seen = new LinkedHashSet<>();
        for (Pair<String, Object> e : events.subList(first, events.size())) {
            ReadableMap data = e.second instanceof ReadableMap ? (ReadableMap) e.second : null;
            // Events that carry an order number are keyed by name, store, number and type; all
            // others are keyed by name alone.
            seen.add(e.first + (data != null && data.hasKey("order_no")
                    ? " " + data.getInt("store_id") + " " + data.getString("order_no") + " " + data.getString("type") : ""));
        }
        // The first order becomes OrderUpdate, the ELM_NEW order becomes OrderModuleUpdate, and
        // the group order shows up only as a red-spot event.
        assertEquals("[OrderUpdate 10088 T001 OrderPushCreateOrder, OrderModuleUpdate 10088 E002 ELM_NEW, "
                + "ORDER_GROUP_REDPOINT, OrderTabBarActive]", seen.toString());

        // Eleme: its module updates, then the order tab is asked for; red spot / no data: nothing
        int before = events(mjt).size();
        // setPackage limits each broadcast to this app; of the three broadcasts only two events
        // result, first the ELE_WAITING update and then OrderTabBarActive.
        app.sendBroadcast(new Intent("MJTPushOrder").setPackage(app.getPackageName()).putExtra("type", 3));
        app.sendBroadcast(new Intent("MJTPushOrder").setPackage(app.getPackageName()).putExtra("type", 1));
        app.sendBroadcast(new Intent("MJTPushOrder").setPackage(app.getPackageName()).putExtra("type", 0));
        idle();
        assertEquals(before + 2, events(mjt).size());
        assertEquals("ELE_WAITING", ((ReadableMap) events(mjt).get(before).second).getString("type"));
        assertEquals("OrderTabBarActive", events(mjt).get(before + 1).first);
    }

    /** Web pages opened for JS, and the main screen's tab as JS reads it. */
    @Test
    public void utilsOpenWebPagesAndReportTab() throws Exception {
        login();
        // The index extra opens the main screen on the order tab, which tabbarState then reports
        // as "order".
        MainActivity main = mainFrom(new Intent(app, MainActivity.class).putExtra("index", MainActivity.TAB_ORDER));
        MineIncomeActivity rnPage = start(MineIncomeActivity.class, null).get();
        ReactApplicationContext mjt = mjtHost();
        assertEquals("order", call(mjt, "MJTUtils", "tabbarState").map().getString("selected"));
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(MainActivity.TAB_MINE).performClick();
        // The tab reported follows the bottom-bar tap right away, without idling.
        assertEquals("mine", call(mjt, "MJTUtils", "tabbarState").map().getString("selected"));

        String url = server.url() + "static/h5/wallet.html";
        call(mjt, "MJTUtils", "openWebview", url);
        // The web page is started from the RN page that is current, not from the main screen.
        Intent web = shadowOf(rnPage).getNextStartedActivity();
        assertEquals(MJTWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        // The lookup defaults to true, so the second check only passes if the extra was explicitly
        // set to false.
        assertTrue(web.getBooleanExtra("isShowProgress", true));
        call(mjt, "MJTUtils", "openWebviewWithoutProgress", url);
        assertFalse(shadowOf(rnPage).getNextStartedActivity().getBooleanExtra("isShowProgress", true));
    }

    private static List<String> names(Answer answer) {
        // Each answer holds data.result as an array of dishes, and only their names are compared.
        ReadableArray result = answer.map().getMap("data").getArray("result");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            names.add(result.getMap(i).getString("name"));
        }
        return names;
    }

    /** The template search fetches the library once, then searches class "0" in the cache. */
    @Test
    public void templateMenuQueryFetchesOnceThenSearchesCache() throws Exception {
        login();
        start(MenuManageActivity.class, null);
        ReactApplicationContext mjt = mjtHost();
        Answer all = call(mjt, "MJTTemplateMenu", "query", "");
        // The first query fetches from the server, so it settles later; settled counts answers and
        // has to be exactly 1.
        await("library fetched", () -> all.settled == 1);
        assertEquals("[葱油饼, 回锅肉, 麻婆豆腐, 小笼包]", names(all).toString());
        ReadableMap first = all.map().getMap("data").getArray("result").getMap(0);
        // Picture URLs are IMG_HOST, then the template image name, then OSS_STR.
        assertTrue(first.getString("pic").startsWith(MJTReactJavaTemplateMenuModule.IMG_HOST + "tpl_"));
        assertTrue(first.getString("pic").endsWith(MJTReactJavaTemplateMenuModule.OSS_STR));

        Answer cached = call(mjt, "MJTTemplateMenu", "query", "小");
        // A search on the cached library settles during the call, so no wait is needed before
        // reading it.
        assertEquals(1, cached.settled);
        assertEquals("[小笼包]", names(cached).toString());
        // A keyword that matches no dish still answers, with an empty result list.
        assertEquals("[]", names(call(mjt, "MJTTemplateMenu", "query", "鱼")).toString());
    }
}
