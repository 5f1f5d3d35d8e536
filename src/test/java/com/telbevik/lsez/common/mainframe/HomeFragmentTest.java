/*
 * Drives the home tab of MainActivity against the stub merchant server. It covers the daily
 * report, the paged transaction list with its pull gestures, a waiter's narrowed view, the menu
 * tiles and where each opens, a push notice that leads to the order tab, and the reward ticker.
 * Data is set up through the real API service (orders, receipts, employees) before openHome starts
 * the activity. Helpers find views inside the HomeFragment located by its class-name tag. Most
 * checks use await because the fragment loads over the network.
 */
package com.telbevik.lsez.common.mainframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.common.receiver.JPushReceiver;
import com.telbevik.lsez.common.widget.VerticalScrollTextView;
import com.telbevik.lsez.html.WebViewActivity;
import com.telbevik.lsez.login.Bean.LoginSuccessBean;
import com.telbevik.lsez.order.bean.CompleteOrderBean;
import com.telbevik.lsez.testing.AppTest;
import com.telbevik.stub.server.MerchantServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;

/** The home tab of the main screen. */
public class HomeFragmentTest extends AppTest {

    /**
     * Set by openHome; every view helper reads through it, so openHome must run first.
     */
    private MainActivity main;

    /** A quick-food order placed by another device of the store, paid in cash when paid is set. */
    public static String quickOrder(MerchantServer server, String dish, int amount, boolean paid) {
        // Creates an order of amount units of one dish with an empty option set and takes the
        // order number from the response.
        APIService api = NetProvider.getInstance().creatApiService();
        String no = api.createOrder(new CreateOrder.Param("app", 0, 2, "", Collections.singletonList(
                new CreateOrder.ProductInfo(amount, 1, server.dishId(dish), new HashSet<>()))))
                .blockingFirst().getData().getOrder_no();
        // Completes the order for the server's own total, so the paid amount always matches what
        // the server computed.
        if (paid) {
            api.completeOrder(new CompleteOrderBean(no, 1, server.orderTotal(no))).blockingFirst();
        }
        return no;
    }

    /** A finger dragged up over the view. */
    static void pullUp(View v) {
        // Starts 50 px above the bottom centre, moves up in six 100 px steps 20 ms apart, and
        // lifts 600 px higher at 200 ms.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() - 50;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    private void openHome() {
        // as SplashActivity opens it: MainActivity.lauuchActivity(ctx, 0)
        main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("index", 0)).get();
    }

    /**
     * Finds the fragment by the tag HomeFragment's class name; this throws if the fragment is not
     * added yet or its view is not created.
     */
    private View home(int id) {
        return main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) home(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) home(id);
    }

    /**
     * Reads the laid-out child at position, so only attached rows can be read; the list must be
     * laid out first, which is why idle runs before such reads.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTodayReportAndPagesTransactions() throws Exception {
        login();
        // Two paid orders and one unpaid one; the unpaid one feeds the waiting-payment figures,
        // 6.00 in 1 order.
        quickOrder(server, "牛肉面", 2, true);
        quickOrder(server, "可乐", 1, true);
        quickOrder(server, "米饭", 3, false);
        APIService api = NetProvider.getInstance().creatApiService();
        // Ten no-order receipts of 1.00 to 10.00, 55.00 in all, exactly fill one page of
        // transactions.
        for (int i = 1; i <= 10; i++) {
            api.noOrderReceipt(new APIService.NoOrderReceiptPara(server.storeId(), "1", i + ".00", "0")).blockingFirst();
        }
        openHome();
        // Revenue adds the receipts, 55.00, to the paid orders, 36.00 and 5.00, giving 96.00;
        // order_num counts only the two paid orders.
        await("report", () -> "96.00".equals(text(R.id.revenue)));
        assertEquals("2", text(R.id.order_num));
        assertEquals("6.00", text(R.id.wait_pay_price));
        assertEquals("1", text(R.id.wait_pay_order));
        assertEquals("老街小馆", text(R.id.store_name));
        // the store config came with getConfig
        assertEquals("0", UserModelManager.getInstance().getStoreConfig().getTableOrder());

        // newest first, ten a page
        RecyclerView transactions = list(R.id.transaction_list_view);
        await("first page", () -> transactions.getAdapter().getItemCount() == 10);
        // Newest first: the last receipt, 10.00, heads the list.
        assertEquals("无单收款-现金", rowText(transactions, 0, R.id.cash_type));
        assertEquals("¥10.00", rowText(transactions, 0, R.id.cash_num));
        // The footer is shown and the empty state hidden because the page has rows.
        assertEquals(View.VISIBLE, home(R.id.footer).getVisibility());
        assertEquals(View.GONE, home(R.id.no_order_layout).getVisibility());

        // pulled up at the end: the page after the last loaded record
        home(R.id.scroll_layout).scrollTo(0, 100000);
        pullUp(home(R.id.refresh_layout));
        // The second page holds the two paid orders, making 12 rows; the unpaid order is not a
        // transaction.
        await("second page", () -> transactions.getAdapter().getItemCount() == 12);
        idle();
        assertEquals("快餐-现金", rowText(transactions, 11, R.id.cash_type));
        // The oldest paid order, two bowls at 36.00, comes last.
        assertEquals("¥36.00", rowText(transactions, 11, R.id.cash_num));

        // pulled down: back to the first page
        api.noOrderReceipt(new APIService.NoOrderReceiptPara(server.storeId(), "1", "20.00", "0")).blockingFirst();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) home(R.id.refresh_layout)).autoRefresh();
        // The refresh reloads the first page only, so the row count falls back to 10.
        await("refreshed", () -> "116.00".equals(text(R.id.revenue)) && transactions.getAdapter().getItemCount() == 10);
        idle();
        assertEquals("¥20.00", rowText(transactions, 0, R.id.cash_num));
    }

    @Test
    public void waiterSeesOwnReportOwnTransactionsAndOnlyTheirTiles() throws Exception {
        login();
        quickOrder(server, "牛肉面", 2, true);
        // the boss adds a waiter (role 3), who logs in with a code
        APIService api = NetProvider.getInstance().creatApiService();
        String phone = "13800000009";
        // A code is sent before the add and again before the login; each step reads the latest
        // code the server holds for the phone.
        api.sendCode(new APIService.SendCodeParam(phone)).blockingFirst();
        api.addEmployee(new APIService.AddEmployeeParam("王服务", phone, "3", "009", server.lastCode(phone))).blockingFirst();
        api.sendCode(new APIService.SendCodeParam(phone)).blockingFirst();
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", server.lastCode(phone));
        // Logs in through the raw endpoint, installs the waiter as the cached user and reloads the
        // global config, so later API calls and the home screen act as the waiter.
        LoginSuccessBean.DataBean waiter = new Gson().fromJson(post("api/login/login", body.toString()).get("data"),
                LoginSuccessBean.DataBean.class);
        UserModelManager.getInstance().setCacheUserModel(waiter);
        UserModelManager.getInstance().setGlobalConfig(
                NetProvider.getInstance().creatApiService().getGlobalConfig().blockingFirst().getData());
        // Placed as the waiter, so this 5.00 order is the only one counted as theirs.
        quickOrder(server, "可乐", 1, true);

        openHome();
        // the worker report: the waiter's own paid orders in the big figure, no order column
        await("worker report", () -> "1".equals(text(R.id.revenue)));
        View report = home(R.id.report_layout);
        assertEquals("今日我的订单数", ((TextView) ((android.view.ViewGroup) report).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, ((View) home(R.id.order_num).getParent()).getVisibility());
        // only the waiter's own money movements (show_all 0)
        RecyclerView transactions = list(R.id.transaction_list_view);
        // One row only: the waiter's order, not the boss's.
        await("own transactions", () -> transactions.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("¥5.00", rowText(transactions, 0, R.id.cash_num));
        // tiles in the app's order, whatever order the config lists them in
        RecyclerView menu = list(R.id.menu_list);
        // The waiter gets two tiles.
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals("快速点单", rowText(menu, 0, R.id.name));
        assertEquals("桌台点单", rowText(menu, 1, R.id.name));
        // no red-bag module: the bonus entry stays hidden
        assertEquals(View.GONE, home(R.id.bonus_entry).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        login();
        openHome();
        RecyclerView menu = list(R.id.menu_list);
        // Eight tiles in display order for the logged-in owner.
        String[] names = {"快速点单", "桌台点单", "直接收款", "菜品沽清", "餐厅团长", "饿了么外卖", "桌台管理", "菜单管理"};
        assertEquals(names.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], rowText(menu, i, R.id.name));
        }
        // The fifth tile carries a tip label.
        assertEquals("享佣金", rowText(menu, 4, R.id.tv_tip));
        // Targets for the first five tiles; the fifth opens the permission page because nothing is
        // granted yet.
        String[] targets = {
                "com.telbevik.lsez.order.activity.OrderDishesActivity",
                "com.telbevik.lsez.table.activity.TableOrderActivity",
                "com.telbevik.lsez.order.activity.NoorderCashInActivity",
                "com.telbevik.lsez.sellout.activity.SellOutListActivity",
                "com.github.dfqin.grantor.PermissionActivity",
        };
        for (int i = 0; i < targets.length; i++) {
            menu.getChildAt(i).performClick();
            Intent next = nextStarted();
            assertEquals(names[i], targets[i], next.getComponent().getClassName());
            if (i == 0) {
                // quick order: no table
                assertNull(next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS));
            }
        }
        // the captain entrance once camera and storage are granted
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the permissions granted, the same tile skips the request page.
        menu.getChildAt(4).performClick();
        assertEquals("com.telbevik.lsez.common.activity.MjyxEntranceActivity", nextStarted().getComponent().getClassName());
        menu.getChildAt(6).performClick();
        assertEquals("com.telbevik.lsez.table.activity.TableManagerActivity", nextStarted().getComponent().getClassName());
        menu.getChildAt(7).performClick();
        assertEquals("com.telbevik.lsez.mine.activity.MenuManageActivity", nextStarted().getComponent().getClassName());
        // Eleme: the order tab
        menu.getChildAt(5).performClick();
        // Lets the tab switch run before the current index and the hidden fragment are checked.
        idle();
        assertEquals(MainActivity.TAB_ORDER, MainActivity.getCurrentIndex());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isHidden());
    }

    @Test
    public void newOrderPushShowsTipThatOpensOrderTab() throws Exception {
        // Gives every media source a 100 ms duration so a sound played on the notice can prepare
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        login();
        openHome();
        assertEquals(View.GONE, home(R.id.tip_layout).getVisibility());
        // JPush delivers the notification of a scanned-code order
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.MSG_ID", "m1");
        extras.putInt("cn.jpush.android.NOTIFICATION_ID", 1);
        extras.putString("cn.jpush.android.EXTRA", "{\"channel\":\"app_notice\",\"msg\":{\"type\":"
                + "\"SWEEP_CODE_WAITING_ORDER_MANUAL\",\"store_id\":10088,\"order_no\":\"2024010100001\"}}");
        // Calls the receiver directly with a notification-received intent whose EXTRA JSON carries
        // the channel and message type the home tip reacts to.
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtras(extras));
        idle();
        assertEquals(View.VISIBLE, home(R.id.tip_layout).getVisibility());
        // The tip appears while the home tab stays current.
        assertEquals(MainActivity.TAB_HOME, MainActivity.getCurrentIndex());

        // Tapping the tip hides it and switches to the order tab.
        home(R.id.tip_layout).performClick();
        idle();
        assertEquals(View.GONE, home(R.id.tip_layout).getVisibility());
        assertEquals(MainActivity.TAB_ORDER, MainActivity.getCurrentIndex());
    }

    @Test
    public void bonusEntryScrollsRewardsAndOpensAwardPage() throws Exception {
        login();
        // two orders paid by the customers' phones earn rewards
        APIService api = NetProvider.getInstance().creatApiService();
        String first = quickOrder(server, "牛肉面", 1, false);
        String second = quickOrder(server, "可乐", 1, false);
        // Each order starts a startWxPay payment, and the server then marks every pay order paid.
        for (String no : new String[]{first, second}) {
            api.startWxPay(new APIService.PayPara(no)).blockingFirst();
        }
        for (String payNo : server.payOrderNos()) {
            server.markPaid(payNo);
        }
        openHome();
        View entry = home(R.id.bonus_entry);
        // The entry is shown only after the rewards load, hence the wait.
        await("bonus entry", () -> entry.getVisibility() == View.VISIBLE);
        VerticalScrollTextView msg = entry.findViewById(R.id.msg);
        assertEquals(View.VISIBLE, msg.getVisibility());
        String line = ((TextView) msg.getCurrentView()).getText().toString();
        // The ticker may truncate with an ellipsis, so the shown line, with the ellipsis removed,
        // must be a prefix of the full message.
        assertTrue(line, ("订单" + first + "获得奖励金1.00元").startsWith(line.replace("…", "")));
        // After 3100 ms the ticker must show the second reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        line = ((TextView) msg.getCurrentView()).getText().toString();
        assertTrue(line, ("订单" + second + "获得奖励金1.00元").startsWith(line.replace("…", "")));

        entry.performClick();
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity.PageParams params = (WebViewActivity.PageParams) next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        // The page URL is the server base URL followed by the static bonus page path.
        assertEquals(server.url() + "static/h5/bonus.html", params.getUrl());
    }
}
