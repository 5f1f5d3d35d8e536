/*
 * Drives ChangeTableActivity under Robolectric against the `server` that AppTest provides. `open`
 * starts the page for one table, and `tap` clicks a table cell in one region's grid and reports
 * whether that click opened a new dialog. Each test first seeds orders through the
 * TableOrderActivityTest helpers or the API directly. It then moves a table and checks the toasts,
 * the dialog titles, the page's result code, and the server's table status and order number for
 * both tables.
 */
package com.telbevik.lsez.order.activity;

import static com.telbevik.lsez.table.activity.TableOrderActivityTest.cell;
import static com.telbevik.lsez.table.activity.TableOrderActivityTest.grid;
import static com.telbevik.lsez.table.activity.TableOrderActivityTest.tableOrder;
import static com.telbevik.lsez.table.activity.TableOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Moving a table's guests and order to another table. */
public class ChangeTableActivityTest extends AppTest {

    /**
     * Passes the table's server id as a string together with its name. It waits until the pager
     * adapter reports two pages, then idles so that both grids are filled before any cell is
     * looked up.
     */
    private ChangeTableActivity open(String table) throws Exception {
        // the order review's menu: appStartPageForResult(PageName.changeTable, ...)
        ChangeTableActivity page = (ChangeTableActivity) startPage(IPage.PageName.changeTable,
                new ChangeTableActivity.PageParams(String.valueOf(server.tableId(table)), table)).get();
        await("tables", () -> ((ViewPager) page.findViewById(R.id.table_pager)).getAdapter().getCount() == 2);
        idle();
        return page;
    }

    /**
     * Captures the latest dialog before the click and compares it afterwards. A tap that opens
     * nothing therefore returns null instead of an older dialog that is still the latest one.
     */
    private Dialog tap(ChangeTableActivity page, int region, String table) {
        Dialog before = ShadowDialog.getLatestDialog();
        cell(grid(page, region), table).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == before ? null : dialog;
    }

    private static String title(Dialog d) {
        return ((TextView) d.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void movesTheOrderToAnEmptyTable() throws Exception {
        login();
        String order = tableOrder(server, "A1", "牛肉面", 1, "2");
        ChangeTableActivity page = open("A1");
        assertEquals("当前桌台：A1，请选择要转入的桌台", ((TextView) page.findViewById(R.id.tip_text)).getText().toString());
        // The first region's grid holds three tables here, and the origin table's state text reads
        // 当前桌台 instead of a status.
        assertEquals(3, grid(page, 0).getCount());
        assertEquals("当前桌台", text(cell(grid(page, 0), "A1"), R.id.table_state));

        // not into itself (this toast is dropped within 500 ms of the previous one)
        Thread.sleep(500);
        // Tapping the origin table opens no dialog and shows only the toast, so `tap` returns
        // null.
        assertNull(tap(page, 0, "A1"));
        assertEquals("不能转入当前桌台", ShadowToast.getTextOfLatestToast());

        Dialog confirm = tap(page, 0, "A2");
        assertEquals("确认转台到A2？", title(confirm));
        confirm.findViewById(R.id.tvConfirm).performClick();
        // Confirming finishes the page with RESULT_OK. On the server, A1 drops to status 2 and A2
        // takes status 4 along with A1's former order number.
        await("moved", page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(2, server.tableStatus(server.tableId("A1")));
        assertEquals(4, server.tableStatus(server.tableId("A2")));
        assertEquals(order, server.tableOrderNo(server.tableId("A2")));
    }

    @Test
    public void occupiedTargetIsRefusedAndOneToClearIsClearedFirst() throws Exception {
        login();
        // Seeds three tables in turn. A1 gets an order, A3 is opened with no order, and 兰花厅 gets
        // an order that is then closed with a reason. This leaves 兰花厅 in the state that asks for
        // clearing before a move.
        String order = tableOrder(server, "A1", "牛肉面", 1, null);
        APIService api = NetProvider.getInstance().creatApiService();
        api.openTable(new APIService.OpenTablePara(String.valueOf(server.tableId("A3")))).blockingFirst();
        String old = tableOrder(server, "兰花厅", "可乐", 1, null);
        api.doCloseOrder(new APIService.CloseOrderPara(old, "客人离开", "")).blockingFirst();
        ChangeTableActivity page = open("A1");

        // Tapping A3 still shows the ordinary confirm dialog. The refusal comes from the server
        // only after confirming, so the page stays open and A1 keeps its status 4.
        tap(page, 0, "A3").findViewById(R.id.tvConfirm).performClick();
        await("refused", () -> "目标桌台已被占用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertEquals(4, server.tableStatus(server.tableId("A1")));

        // 兰花厅 sits in the second region. Its dialog asks for the table to be cleared first, and a
        // single tap on 清台并转台 both clears the table and moves the order.
        Dialog confirm = tap(page, 1, "兰花厅");
        assertEquals("需先清桌台，才能进行转台", title(confirm));
        assertEquals("清台并转台", ((TextView) confirm.findViewById(R.id.tvConfirm)).getText().toString());
        confirm.findViewById(R.id.tvConfirm).performClick();
        await("moved", page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(order, server.tableOrderNo(server.tableId("兰花厅")));
        // A1 ends at status 2 here too, matching the plain move in the first test.
        assertTrue(server.tableStatus(server.tableId("A1")) == 2);
    }
}
