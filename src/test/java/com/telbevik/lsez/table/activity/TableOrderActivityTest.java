/*
 * Covers the table-ordering board and the page a tap on a table leads to. Static helpers act as
 * another device on the shared server: they open a table, order a dish on it and pay the order.
 * Other helpers find a region's grid, a table's cell and a label's shown text, and the table
 * management test reuses them. Each test logs in, sets table states on the server first, then
 * opens the board and waits until both region tabs are loaded. A tap's outcome follows the table
 * status numbers that the server reports.
 */
package com.telbevik.lsez.table.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.order.activity.OrderDishesActivity;
import com.telbevik.lsez.order.activity.TableOrderReviewActivity;
import com.telbevik.lsez.order.bean.CompleteOrderBean;
import com.telbevik.lsez.ordermanager.activity.OrderDetailsNewActivity;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.testing.AppTest;
import com.telbevik.stub.server.MerchantServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;

/** The table-ordering board and what a tap on a table does. */
public class TableOrderActivityTest extends AppTest {

    /** Another device opens the table and orders a dish on it; users may be null. */
    public static String tableOrder(MerchantServer server, String table, String dish, int amount, String users) {
        // Opens the table first and then creates an order on it, so afterwards the server reports
        // the table as ordered; the returned order number is what the review and detail pages are
        // expected to receive.
        APIService api = NetProvider.getInstance().creatApiService();
        String id = String.valueOf(server.tableId(table));
        api.openTable(new APIService.OpenTablePara(id)).blockingFirst();
        // One product line holding the requested amount and the dish's id from the server, with an
        // empty set, and the order is tied to the table's id.
        CreateOrder.Param p = new CreateOrder.Param("app", 0, 1, "", Collections.singletonList(
                new CreateOrder.ProductInfo(amount, 1, server.dishId(dish), new HashSet<>()))).setTable_id(id);
        // The user count feeds the guests part of the cell label: "3" on a six-seat table shows
        // "3/6".
        p.setUser_count(users);
        return api.createOrder(p).blockingFirst().getData().getOrder_no();
    }

    /** Pays an order on another device: pay type 1 cash, 2 WeChat book-keeping. */
    public static void pay(MerchantServer server, String orderNo, int payType) {
        // Pays the total the server itself computed for the order, so the completion amount
        // matches what was ordered.
        NetProvider.getInstance().creatApiService()
                .completeOrder(new CompleteOrderBean(orderNo, payType, server.orderTotal(orderNo))).blockingFirst();
    }

    /** The grid of the region page at index. */
    public static GridView grid(Activity a, int region) {
        ViewPager pager = a.findViewById(R.id.table_pager);
        // Reads the view of the fragment returned by getItem, so this relies on the adapter
        // handing back the page already shown; a fresh, unattached fragment would have a null
        // view.
        Fragment page = (Fragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(region);
        return page.getView().findViewById(R.id.table_gridView);
    }

    /** The cell showing that table name, or null. */
    public static View cell(GridView grid, String name) {
        // Walks only the grid's laid-out children, not the adapter's items, so a cell that has not
        // been laid out is not found; children without a table_name view are skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.table_name);
            if (text != null && name.equals(text.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    public static String text(View cell, int id) {
        TextView v = cell.findViewById(id);
        // A hidden label reads as "", so a table without a state label compares equal to an empty
        // string.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    private Intent awaitStarted() {
        // Taps that first call the server start their page later, so this polls with peek, which
        // leaves the intent in the queue, and then takes it with nextStarted.
        await("next page", () -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    private Activity openBoard() throws Exception {
        // the home tile: appStartPage(PageName.tableOrder)
        Activity board = startPage(IPage.PageName.tableOrder, null).get();
        // The board is ready once its pager has both region pages; the idle lets the grids draw
        // their cells.
        await("tables", () -> ((ViewPager) board.findViewById(R.id.table_pager)).getAdapter().getCount() == 2);
        idle();
        return board;
    }

    @Test
    public void boardShowsOneTabPerRegionWithTablesByStatus() throws Exception {
        login();
        // Sets up three hall states before the board loads: A1 untouched, A2 opened only, A3
        // ordered with 3 guests.
        NetProvider.getInstance().creatApiService().openTable(new APIService.OpenTablePara(String.valueOf(server.tableId("A2")))).blockingFirst();
        tableOrder(server, "A3", "牛肉面", 2, "3");
        Activity board = openBoard();
        TabLayout tabs = board.findViewById(R.id.tab_layout);
        assertEquals("大厅", tabs.getTabAt(0).getText());
        assertEquals("包间", tabs.getTabAt(1).getText());
        // The add-table prompt stays hidden while any table exists.
        assertEquals(View.GONE, board.findViewById(R.id.add_table_layout).getVisibility());

        GridView hall = grid(board, 0);
        assertEquals(4, hall.getCount());
        // An empty table shows no state label and only its seat count.
        assertEquals("", text(cell(hall, "A1"), R.id.table_state));
        assertEquals("4人桌", text(cell(hall, "A1"), R.id.person_num));
        assertEquals("已开台", text(cell(hall, "A2"), R.id.table_state));
        assertEquals("4人桌", text(cell(hall, "A2"), R.id.person_num));
        assertEquals("已下单", text(cell(hall, "A3"), R.id.table_state));
        // An ordered table shows guests over seats instead of the seat count.
        assertEquals("3/6", text(cell(hall, "A3"), R.id.person_num));
        GridView rooms = grid(board, 1);
        assertEquals("10人桌", text(cell(rooms, "牡丹厅"), R.id.person_num));
        assertEquals("8人桌", text(cell(rooms, "兰花厅"), R.id.person_num));

        // the last cell adds a table to that region
        hall.getChildAt(3).performClick();
        Intent add = nextStarted();
        assertEquals(AddTableActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isAdd", false));
        assertEquals("大厅", ((TableInfoBean.TablesBean) add.getSerializableExtra("table")).getArea_name());
    }

    @Test
    public void boardWithoutTablesOffersToAddOne() throws Exception {
        login();
        APIService api = NetProvider.getInstance().creatApiService();
        // Deletes all five seeded tables, leaving both regions empty while still loaded as tabs.
        for (String name : new String[]{"A1", "A2", "A3", "牡丹厅", "兰花厅"}) {
            api.delTable(new APIService.DelTablePara(String.valueOf(server.tableId(name)))).blockingFirst();
        }
        Activity board = startPage(IPage.PageName.tableOrder, null).get();
        await("tables", () -> ((ViewPager) board.findViewById(R.id.table_pager)).getAdapter().getCount() == 2);
        View add = board.findViewById(R.id.add_table_layout);
        assertEquals(View.VISIBLE, add.getVisibility());
        // With no tables the pager is hidden and the add prompt is shown instead.
        assertEquals(View.GONE, board.findViewById(R.id.table_pager).getVisibility());
        add.performClick();
        Intent next = nextStarted();
        assertEquals(AddTableActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAdd", false));
        // The add prompt passes no table, so the editor gets no region chosen in advance.
        assertNull(next.getSerializableExtra("table"));
    }

    @Test
    public void tableTapFollowsTheTableStatus() throws Exception {
        login();
        APIService api = NetProvider.getInstance().creatApiService();
        api.openTable(new APIService.OpenTablePara(String.valueOf(server.tableId("A2")))).blockingFirst();
        // Puts one table in each of the states checked below: A3 ordered, 牡丹厅 ordered then closed,
        // 兰花厅 ordered then paid in cash.
        String ordered = tableOrder(server, "A3", "牛肉面", 1, null);
        String closed = tableOrder(server, "牡丹厅", "可乐", 2, null);
        api.doCloseOrder(new APIService.CloseOrderPara(closed, "客人离开", "")).blockingFirst();
        String paid = tableOrder(server, "兰花厅", "米饭", 4, null);
        pay(server, paid, 1);
        Activity board = openBoard();
        GridView hall = grid(board, 0);
        GridView rooms = grid(board, 1);

        // 2 empty: opened, then ordering for it
        cell(hall, "A1").performClick();
        // The empty table is opened on the server before ordering starts; afterwards its status on
        // the server is 3.
        Intent next = awaitStarted();
        assertEquals(OrderDishesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A1", ((OrderDishesActivity.PageParams) next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getTable().getTable_name());
        assertEquals("开台成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.tableStatus(server.tableId("A1")));
        // 3 opened: ordering
        cell(hall, "A2").performClick();
        next = awaitStarted();
        assertEquals(OrderDishesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A2", ((OrderDishesActivity.PageParams) next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getTable().getTable_name());
        // 4 ordered: the order review
        cell(hall, "A3").performClick();
        next = awaitStarted();
        assertEquals(TableOrderReviewActivity.class.getName(), next.getComponent().getClassName());
        // An ordered table goes to the review of its current order, identified by the number
        // tableOrder returned.
        assertEquals(ordered, ((TableOrderReviewActivity.PageParams) next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getOrderNum());
        // 7 paid: the order detail
        cell(rooms, "兰花厅").performClick();
        next = awaitStarted();
        assertEquals(OrderDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        // A paid table goes to that order's detail page instead.
        assertEquals(paid, ((OrderDetailsNewActivity.PageParams) next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getOrderNo());
        // 6 to clear: asked first; "later" leaves it, "now" clears it and refreshes the cell
        assertEquals("待清台", text(cell(rooms, "牡丹厅"), R.id.table_state));
        cell(rooms, "牡丹厅").performClick();
        // The clear prompt is a dialog; the test waits until it is showing with its confirm
        // button, since a different latest dialog would not have one.
        await("clear prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("‘牡丹厅’是否立即清台？", ((TextView) prompt.findViewById(R.id.tvTitle)).getText().toString());
        prompt.findViewById(R.id.tvCancel).performClick();
        // Cancelling leaves the server status at 6, still waiting to be cleared.
        assertEquals(6, server.tableStatus(server.tableId("牡丹厅")));
        cell(rooms, "牡丹厅").performClick();
        // The second tap must bring a new dialog, not the cancelled one.
        await("clear prompt", () -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Confirming clears the table on the server and redraws its cell with an empty state
        // label.
        await("cleared", () -> cell(rooms, "牡丹厅") != null && "".equals(text(cell(rooms, "牡丹厅"), R.id.table_state)));
        assertEquals("清台成功！", ShadowToast.getTextOfLatestToast());
        // Clearing sets the status back to 2 and leaves the seat label unchanged.
        assertEquals(2, server.tableStatus(server.tableId("牡丹厅")));
        assertEquals("10人桌", text(cell(rooms, "牡丹厅"), R.id.person_num));
        // Clearing starts no page; the earlier intents were all taken by awaitStarted.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tapUsesTheServersStateAndTheStoreOrderingMode() throws Exception {
        login();
        Activity board = openBoard();
        // another device opened A1 after the board was loaded: no second opening, just ordering
        NetProvider.getInstance().creatApiService().openTable(new APIService.OpenTablePara(String.valueOf(server.tableId("A1")))).blockingFirst();
        assertEquals("", text(cell(grid(board, 0), "A1"), R.id.table_state));
        // The tap reads the server's status rather than the cell's, so it goes straight to
        // ordering and no opening toast appears.
        cell(grid(board, 0), "A1").performClick();
        Intent next = awaitStarted();
        assertEquals(OrderDishesActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals("开台成功！", ShadowToast.getTextOfLatestToast());

        // a store that orders at the table (table_order 1) goes to ordering without opening
        server.setConfig("table_order", "1");
        // The store config is loaded again from the server so the app sees table_order set to 1.
        UserModelManager.getInstance().setStoreConfig(
                NetProvider.getInstance().creatApiService().getConfig().blockingFirst().getData().getConfig());
        board = openBoard();
        cell(grid(board, 0), "A2").performClick();
        next = nextStarted();
        assertEquals(OrderDishesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A2", ((OrderDishesActivity.PageParams) next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getTable().getTable_name());
        // After the tap has run, A2's status is still 2, so ordering at the table does not open
        // it.
        idle();
        assertEquals(2, server.tableStatus(server.tableId("A2")));
    }
}
