/*
 * Covers the table management page, reached from a home tile or a row under the user's own area.
 * It waits until the region tabs load from the server and checks the tab titles and the seat
 * labels in the grid cells. It then clicks a table cell and the trailing add cell and reads the
 * editor intents each one starts. Finally it adds a table from outside the page and pauses and
 * resumes it, which must reload the lists. The grid helpers are shared with the table-ordering
 * test.
 */
package com.telbevik.lsez.table.activity;

import static com.telbevik.lsez.table.activity.TableOrderActivityTest.cell;
import static com.telbevik.lsez.table.activity.TableOrderActivityTest.grid;
import static com.telbevik.lsez.table.activity.TableOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Table management, region tabs whose cells edit or add tables. */
public class TableManagerActivityTest extends AppTest {

    @Test
    public void regionTabsEditAndAddTablesAndReloadOnReturn() throws Exception {
        login();
        // the home tile and the mine row: TableManagerActivity.launchActivity(activity)
        ActivityController<TableManagerActivity> controller = start(TableManagerActivity.class, null);
        TableManagerActivity page = controller.get();
        // The pager has one page per region, two here, filled only after the table list arrives,
        // so the test polls for it; the extra idle lets the region fragments lay out their grids.
        await("tables", () -> ((ViewPager) page.findViewById(R.id.table_pager)).getAdapter().getCount() == 2);
        idle();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals("大厅", tabs.getTabAt(0).getText());
        assertEquals("包间", tabs.getTabAt(1).getText());
        assertEquals(View.VISIBLE, page.findViewById(R.id.table_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.add_table_layout).getVisibility());

        GridView hall = grid(page, 0);
        // Four cells: the three seeded hall tables A1 to A3 plus the add cell at the end, which is
        // why child index 3 is the add cell clicked below.
        assertEquals(4, hall.getCount());
        assertEquals("6人桌", text(cell(hall, "A3"), R.id.person_num));
        assertEquals("10人桌", text(cell(grid(page, 1), "牡丹厅"), R.id.person_num));

        // a table opens its editor
        cell(hall, "A2").performClick();
        Intent next = nextStarted();
        assertEquals(AddTableActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isAdd", true));
        // A table cell opens the editor in edit mode carrying that table; the add cell carries a
        // table holding only its region, whose area id is reused below.
        assertEquals("A2", ((TableInfoBean.TablesBean) next.getSerializableExtra("table")).getTable_name());
        // the last cell adds one to the region
        hall.getChildAt(3).performClick();
        next = nextStarted();
        assertTrue(next.getBooleanExtra("isAdd", false));
        assertEquals("大厅", ((TableInfoBean.TablesBean) next.getSerializableExtra("table")).getArea_name());

        // back from the editor, where a table was added, the list is loaded again
        String hallId = String.valueOf(((TableInfoBean.TablesBean) next.getSerializableExtra("table")).getArea_id());
        // Saves a new table named A4 with 2 seats in the hall straight through the API, as the
        // editor would, without the page seeing it happen.
        NetProvider.getInstance().creatApiService().saveTable(new APIService.SaveTablePara("", hallId, "A4", 2)).blockingFirst();
        // Pausing and resuming stands for coming back from the editor; the reload must then show
        // five cells (four tables and the add cell), with A4 labelled "2人桌".
        controller.pause().resume();
        await("reloaded", () -> grid(page, 0).getCount() == 5 && cell(grid(page, 0), "A4") != null);
        assertEquals("2人桌", text(cell(grid(page, 0), "A4"), R.id.person_num));

        click(page, R.id.tip_close);
        assertEquals(View.GONE, page.findViewById(R.id.tip_layout).getVisibility());
        // The left container acts as back and finishes the page.
        click(page, R.id.left_container);
        assertTrue(page.isFinishing());
    }
}
