/*
 * Exercises the mine tab of MainActivity against the seeded test server. One test logs in as the
 * boss and places two paid table orders so that the pending commission is nonzero. It then checks
 * the profile and money texts, clicks each visible row to match the started page, and drives the
 * pending-amount notice and the wallet link. Other tests show three things: how the server's
 * account state picks the income row and where that row leads, which rows a cashier login hides,
 * and how a logout result from the account page reaches MainActivity and opens login. Small
 * helpers read text and visibility by view id.
 */
package com.telbevik.lsez.common.mainframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.html.MJTWebviewActivity;
import com.telbevik.lsez.html.WebViewActivity;
import com.telbevik.lsez.login.Bean.LoginSuccessBean;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.telbevik.lsez.mine.activity.AboutActivity;
import com.telbevik.lsez.mine.activity.AccountInformationActivity;
import com.telbevik.lsez.mine.activity.AccountResultActivity;
import com.telbevik.lsez.mine.activity.ApplyForMoneyActivity;
import com.telbevik.lsez.mine.activity.ConfigSettingActivity;
import com.telbevik.lsez.mine.activity.IncomeDetailActivity;
import com.telbevik.lsez.mine.activity.MenuManageActivity;
import com.telbevik.lsez.mine.activity.MineIncomeActivity;
import com.telbevik.lsez.mine.activity.MineIncomeNoActivity;
import com.telbevik.lsez.mine.activity.PersonnelManagementActivity;
import com.telbevik.lsez.mine.activity.PrinterListActivity;
import com.telbevik.lsez.mine.activity.TotalCommisionActivity;
import com.telbevik.lsez.table.activity.TableManagerActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab (with the pending-amount notice and withdraw, the wallet page) and log out. */
public class PersonalFragmentTest extends AppTest {

    @Test
    public void mineTabShowsProfileIncomeAndOpensEveryRow() throws Exception {
        login();
        server.setConfig("auto_take", "1");
        // auto_take is set before both orders, so it applies to each of them.
        qrPaid("A1", "宫保鸡丁", "可乐");
        qrPaid("A2", "牛肉面");
        MainActivity main = mineTab();
        // Both money texts are filled from network queries, so the test polls until they hold the
        // expected sums.
        await("balance", () -> "待入账¥61".equals(text(main, R.id.tv_deal_with_money))
                && "¥61".equals(text(main, R.id.tv_commission_money)));
        assertEquals("老街小馆", text(main, R.id.tvShopName));
        assertEquals("店长", text(main, R.id.tvBoss));
        assertEquals("张店长", text(main, R.id.tv_userName));
        assertEquals("138****0001", text(main, R.id.tv_userPhone));
        // today's QR income (6100 fen) is all commission and still pending, none withdrawable yet
        assertEquals("¥61", text(main, R.id.tv_commission_money));
        assertEquals("¥0", text(main, R.id.tv_withdraw_money));
        assertEquals("0", text(main, R.id.tv_restaurant_balance));
        // registered: the balance row, and every personal node the boss has
        assertFalse(shown(main, R.id.re_restaurant_normal));
        // rows and pages are parallel: each of the first eight rows opens pages[i], while the
        // ninth, the commission block, is only checked for visibility because pages has one fewer
        // entry.
        int[] rows = {R.id.re_restaurant_money, R.id.rlyShopAssistant, R.id.rlyTable, R.id.rlyMenuManage,
                R.id.rlyPrinter, R.id.group_takeout, R.id.rlyConfig, R.id.rlyWith, R.id.lin_commission_greens};
        Class<?>[] pages = {MineIncomeActivity.class, PersonnelManagementActivity.class, TableManagerActivity.class,
                MenuManageActivity.class, PrinterListActivity.class, MJTWebviewActivity.class, ConfigSettingActivity.class,
                AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(main.getResources().getResourceEntryName(rows[i]), shown(main, rows[i]));
            // For i = 8, pages.length is 8, so the commission row is not clicked.
            if (i < pages.length) {
                click(main, rows[i]);
                // Each started intent is consumed right after its click, so the next row's check
                // cannot read a stale one.
                assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
            }
        }
        // captain income (not the group-buy version): the dishtuan page
        assertTrue(shown(main, R.id.group_buy_income));
        click(main, R.id.group_buy_income);
        Intent captain = nextStarted();
        assertEquals(WebViewActivity.class.getName(), captain.getComponent().getClassName());
        // The expected URL is built from the test server's base URL, so it holds wherever the
        // server runs.
        assertEquals(server.url() + "static/h5/dishtuan.html",
                ((WebViewActivity.PageParams) captain.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getUrl());
        click(main, R.id.re_total_commision);
        assertEquals(TotalCommisionActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.tv_restaurant_balance);
        assertEquals(IncomeDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.tv_deal_with_money);
        Intent notice = nextStarted();
        assertEquals(ApplyForMoneyActivity.class.getName(), notice.getComponent().getClassName());
        // the notice shows the pending amount handed over
        ApplyForMoneyActivity apply = Robolectric.buildActivity(ApplyForMoneyActivity.class, notice).setup().get();
        assertEquals("¥61", text(apply, R.id.money));
        click(apply, R.id.tvSave);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertTrue(apply.isFinishing());
        // withdraw opens the wallet page the server names
        click(main, R.id.re_withdraw_profit);
        // The wallet page starts only after an asynchronous step, so the test polls for a started
        // intent before reading it.
        await("wallet", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent wallet = nextStarted();
        assertEquals(MJTWebviewActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(server.url() + "static/h5/wallet.html", wallet.getStringExtra("url"));
    }

    @Test
    public void registerStateDecidesIncomeRowAndItsPage() throws Exception {
        // The account state is set before login, so the tab's first load already sees it.
        server.setAccount(null, -1, "未开通收款账户");
        login();
        MainActivity main = mineTab();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        // The add-card prompt is shown only in this state; later states and the failed query are
        // told apart from it by its visibility.
        await("not opened", () -> shown(main, R.id.re_restaurant_normal));
        assertFalse(shown(main, R.id.re_restaurant_money));
        assertTrue(shown(main, R.id.tv_add_card));
        // no account: no commission row either (reward switch off)
        assertFalse(shown(main, R.id.lin_commission_greens));
        click(main, R.id.re_restaurant_normal);
        assertEquals(MineIncomeNoActivity.class.getName(), nextStarted().getComponent().getClassName());

        // under review (0) and rejected (2) open the result page with the server's reason
        String[] reasons = {"资料审核中，预计1个工作日", "身份证照片不清晰"};
        int[] codes = {0, 2};
        for (int i = 0; i < codes.length; i++) {
            server.setAccount(null, codes[i], reasons[i]);
            // Leaving and re-entering the mine tab is how the test gets the tab to pick up the new
            // server state.
            bar.getChildAt(0).performClick();
            bar.getChildAt(2).performClick();
            // Code 0 should open the result page in checking mode, and code 2 should not.
            boolean checking = codes[i] == 0;
            // A one-element array lets the lambda hand out the last parameters it read, since
            // lambdas capture only effectively final locals.
            AccountResultActivity.PageParams[] params = new AccountResultActivity.PageParams[1];
            // Clicking inside the poll matters because, until the new query lands, the row may
            // still open the page for the old state. Each try consumes the started intent and
            // retries until isChecking matches.
            await("state " + codes[i], () -> {
                click(main, R.id.re_restaurant_normal);
                Intent next = shadowOf(app).getNextStartedActivity();
                params[0] = next == null ? null : (AccountResultActivity.PageParams) next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
                return params[0] != null && params[0].isChecking() == checking;
            });
            assertEquals(reasons[i], params[0].getReason());
        }

        // the query fails (server gone): state -2, no add-card prompt, a tap says so
        server.stop();
        bar.getChildAt(0).performClick();
        bar.getChildAt(2).performClick();
        // The add-card prompt going away is the sign that the failed query has been handled.
        await("query failed", () -> !shown(main, R.id.tv_add_card));
        click(main, R.id.re_restaurant_normal);
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        // A null here shows the tap started no activity and only toasted.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cashierSeesOnlyHerRows() throws Exception {
        // Logs in as a second employee of the seeded store. The await below also waits for the
        // table row to hide, because both the name and the rows come from queries.
        loginAs("13800000002");
        MainActivity main = mineTab();
        await("rows", () -> "李收银".equals(text(main, R.id.tv_userName)) && !shown(main, R.id.rlyTable));
        assertEquals("收银员", text(main, R.id.tvBoss));
        assertTrue(shown(main, R.id.rlyPrinter));
        // Every row listed must be hidden; the resource entry name becomes the failure message, so
        // a failure names the row.
        for (int id : new int[]{R.id.re_restaurant_normal, R.id.re_restaurant_money, R.id.rlyShopAssistant, R.id.rlyTable,
                R.id.rlyMenuManage, R.id.group_takeout, R.id.rlyConfig, R.id.group_buy_income, R.id.lin_commission_greens}) {
            assertFalse(main.getResources().getResourceEntryName(id), shown(main, id));
        }
    }

    @Test
    public void logOutFromAccountPageOpensLoginAndClosesMain() throws Exception {
        login();
        MainActivity main = mineTab();
        // The account page's intent is kept, because it both builds the page and routes the result
        // back to main.
        click(main, R.id.rlyMessage);
        Intent account = nextStarted();
        AccountInformationActivity page = Robolectric.buildActivity(AccountInformationActivity.class, account).setup().get();
        assertEquals("10088", text(page, R.id.tvStoreId));
        assertEquals("13800000001", text(page, R.id.tvLoginAccount));
        click(page, R.id.tvLogOut);
        // Logout asks for confirmation in a dialog; clicking its confirm view is what ends the
        // session and sets the result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertNull(UserModelManager.getInstance().getStoreInfo());
        // the result reaches the tab through the main screen
        shadowOf(main).receiveResult(account, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Opens MainActivity on the mine tab from the recorded start intent and lets pending work run
     * once before returning.
     */
    private MainActivity mineTab() {
        MainActivity.lauuchActivity(app, MainActivity.TAB_MINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        idle();
        return main;
    }

    /** Logs in another employee of the seeded store as the RN login page does. */
    private void loginAs(String phone) throws Exception {
        // Every seeded employee shares this password; only the phone picks the user.
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("password", "123456");
        // Only the response's data member is mapped into the cached user model.
        LoginSuccessBean.DataBean user = new Gson().fromJson(post("api/login/login", body.toString()).get("data"),
                LoginSuccessBean.DataBean.class);
        UserModelManager.getInstance().setCacheUserModel(user);
        // The global config is requested only after the new user is cached, and its data is stored
        // alongside it.
        UserModelManager.getInstance().setGlobalConfig(
                NetProvider.getInstance().creatApiService().getGlobalConfig().blockingFirst().getData());
    }

    /** A customer orders at the table by its code and pays the WeChat QR code the app asks for. */
    private void qrPaid(String table, String... dishes) {
        // The order comes from scanning the table's code, and the pay number comes from the app's
        // pay call; marking that pay number paid on the server completes the payment.
        String orderNo = server.scanOrder(server.tableId(table), dishes);
        String payNo = NetProvider.getInstance().creatApiService().startWxPay(new APIService.PayPara(orderNo))
                .blockingFirst().getData().getPay_order_no();
        server.markPaid(payNo);
    }

    /**
     * Throws if the id is absent from the activity's current layout or is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE read as false.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
