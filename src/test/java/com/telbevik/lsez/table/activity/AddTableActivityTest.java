/*
 * Tests the table editor as table management opens it, by a table's cell or the add cell in the
 * first page's grid, using grid and cell from TableOrderActivityTest. Adding starts with region 大厅
 * and 4 seats, is refused without a name, takes one more seat from the number picker and a region
 * from RegionListActivity, whose result is passed back by hand. Editing shows a code bound through
 * the API, unbinds it, and renames while keeping seats and region. Deleting asks first, refuses an
 * opened table and removes a free one. Every outcome is checked against the server's table list.
 */
package com.telbevik.lsez.table.activity;

import static com.telbevik.lsez.table.activity.TableOrderActivityTest.cell;
import static com.telbevik.lsez.table.activity.TableOrderActivityTest.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.utils.timepicker.view.PickerView;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Adding, editing and deleting a table; its region and seats. */
public class AddTableActivityTest extends AppTest {

    /** The editor as table management opens it: a table's cell, or the add cell (name null). */
    private AddTableActivity openEditor(String table) {
        // A fresh manager each call; the grid is read only after its pager has a page and the
        // looper has idled.
        TableManagerActivity manager = start(TableManagerActivity.class, null).get();
        await("tables", () -> ((ViewPager) manager.findViewById(R.id.table_pager)).getAdapter().getCount() > 0);
        idle();
        // The add cell is the last child of the first page's grid; a named table is found by cell.
        View cell = table == null ? grid(manager, 0).getChildAt(grid(manager, 0).getChildCount() - 1) : cell(grid(manager, 0), table);
        cell.performClick();
        // The editor is built from the intent the cell's click started, so it gets what the
        // manager passes.
        return start(AddTableActivity.class, nextStarted()).get();
    }

    /** A tap on the picker below its middle: one item further. */
    static void tapBelowMiddle(PickerView picker) {
        // Down and up at the same point, 5 px above the picker's bottom edge and 50 ms apart, form
        // a tap; the looper then advances 300 ms so the scroll finishes, e.g. 4 seats become 5.
        long t = SystemClock.uptimeMillis();
        float y = picker.getHeight() - 5;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private Dialog seatDialog(AddTableActivity page) {
        page.findViewById(R.id.user_num_layout).performClick();
        // Commits the pending show so the dialog fragment can be found.
        page.getSupportFragmentManager().executePendingTransactions();
        idle();
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("")).getDialog();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private TableInfoBean.TablesBean table(String name) {
        // blockingFirst reads the server's current tables synchronously.
        for (TableInfoBean.TablesBean t : NetProvider.getInstance().creatApiService().getAllTables().blockingFirst().getData().getTables()) {
            if (name.equals(t.getTable_name())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void addTableWithNameSeatsAndRegion() throws Exception {
        login();
        AddTableActivity page = openEditor(null);
        assertEquals("添加桌台", text(page, R.id.tv_title));
        // Binding is hidden when adding a table.
        assertEquals(View.GONE, page.findViewById(R.id.bind_table).getVisibility());
        // New tables default to region 大厅 and 4 seats.
        assertEquals("大厅", text(page, R.id.select_label));
        assertEquals("4", text(page, R.id.peson_num));

        // no name: the server refuses, the page stays
        click(page, R.id.finish_btn);
        await("refused", () -> "请输入桌台名称".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the editor open.
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.table_num)).setText("A4");
        // seats from the number picker
        Dialog seats = seatDialog(page);
        // One step below the middle: 4 becomes 5.
        tapBelowMiddle(seats.findViewById(R.id.num_pv));
        seats.findViewById(R.id.confirm_btn).performClick();
        assertEquals("5", text(page, R.id.peson_num));
        // the region from the region list
        click(page, R.id.select_layout);
        Intent pick = nextStarted();
        // Choosing a region opens RegionListActivity.
        assertEquals(RegionListActivity.class.getName(), pick.getComponent().getClassName());
        RegionListActivity regions = start(RegionListActivity.class, pick).get();
        RecyclerView list = regions.findViewById(R.id.region_list);
        // Two regions, 大厅 and 包间; the second row is 包间.
        await("regions", () -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        // The separately built list's result is delivered to the editor by hand.
        shadowOf(page).receiveResult(pick, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        assertEquals("包间", text(page, R.id.select_label));

        click(page, R.id.finish_btn);
        await("saved", page::isFinishing);
        TableInfoBean.TablesBean saved = table("A4");
        assertEquals("包间", saved.getArea_name());
        // The five seats chosen in the picker are saved.
        assertEquals(5, saved.getCapacity());
    }

    @Test
    public void editorShowsBoundCodeUnbindsAndSavesChanges() throws Exception {
        login();
        APIService api = NetProvider.getInstance().creatApiService();
        // The code is bound to A3 through the API beforehand, so the editor opens in the bound
        // state.
        api.bindCode(new APIService.BindCodePara("T0001", String.valueOf(server.tableId("A3")))).blockingFirst();
        AddTableActivity page = openEditor("A3");
        assertEquals("编辑桌台", text(page, R.id.tv_title));
        assertEquals("A3", text(page, R.id.table_num));
        // A3 has six seats.
        assertEquals("6", text(page, R.id.peson_num));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tip_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.qr_code_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bind_table).getVisibility());
        // A bound table shows its QR image and hides the bind option.
        assertNotNull(((ImageView) page.findViewById(R.id.qr_code_img)).getDrawable());

        click(page, R.id.unbind_btn);
        // After unbinding, the bind option shows again and the QR layout is hidden.
        await("unbound", () -> page.findViewById(R.id.bind_table).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.qr_code_layout).getVisibility());
        // The server no longer holds a code for A3.
        assertNull(table("A3").getQr_code());

        ((EditText) page.findViewById(R.id.table_num)).setText("A3窗边");
        click(page, R.id.finish_btn);
        await("saved", page::isFinishing);
        // A rename keeps the seats and region.
        assertEquals(6, table("A3窗边").getCapacity());
        assertEquals("大厅", table("A3窗边").getArea_name());
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyAFreeTable() throws Exception {
        login();
        // Opening A2 through the API puts it in use before the delete is tried.
        NetProvider.getInstance().creatApiService().openTable(new APIService.OpenTablePara(String.valueOf(server.tableId("A2")))).blockingFirst();
        AddTableActivity busy = openEditor("A2");
        click(busy, R.id.right_container);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除桌台？", ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
        confirm.findViewById(R.id.tvConfirm).performClick();
        await("refused", () -> "桌台使用中，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(busy.isFinishing());
        // A positive id means A2 still exists.
        assertTrue(server.tableId("A2") > 0);

        AddTableActivity free = openEditor("A1");
        click(free, R.id.right_container);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        await("deleted", free::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The test expects -1 from tableId once A1 is gone.
        assertEquals(-1, server.tableId("A1"));
    }
}
