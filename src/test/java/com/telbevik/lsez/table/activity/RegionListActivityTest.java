/*
 * Drives the region picker against the test server. The A1 table editor launches it with A1's area
 * id, and the list loads two regions. The add and edit buttons start the region editor with or
 * without a region, and a region saved meanwhile appears after a pause and resume. Back finishes
 * with the current area's name, which the editor then shows. Every step reuses the same editor,
 * controller and list, so their order matters.
 */
package com.telbevik.lsez.table.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.table.adapter.RegionAdapter;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The region list the table editor picks from. */
public class RegionListActivityTest extends AppTest {

    /**
     * Reads the name in the i-th laid-out child row, so it works only once the RecyclerView has
     * attached that many children.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.region_name)).getText().toString();
    }

    @Test
    public void listsRegionsOpensTheirEditorsAndReportsTheCurrentAreaOnBack() throws Exception {
        login();
        TableInfoBean.TablesBean a1 = NetProvider.getInstance().creatApiService()
                .getTableInfo(new APIService.GetTablepara(String.valueOf(server.tableId("A1")))).blockingFirst().getData();
        // the table editor of A1 asks for a region
        AddTableActivity editor = start(AddTableActivity.class,
                new Intent(app, AddTableActivity.class).putExtra("table", a1).putExtra("isAdd", false)).get();
        click(editor, R.id.select_layout);
        Intent pick = nextStarted();
        // The pick intent must carry A1's area id; 0 is what comes back when the extra is missing.
        assertEquals(a1.getArea_id(), pick.getLongExtra("current_area_id", 0));
        ActivityController<RegionListActivity> controller = start(RegionListActivity.class, pick);
        RegionListActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.region_list);
        // Regions load asynchronously, so rows are read only after both are laid out.
        await("regions", () -> list.getChildCount() == 2);
        assertEquals("大厅", row(list, 0));
        assertEquals("包间", row(list, 1));

        // add, and edit a row
        click(page, R.id.right_container);
        Intent add = nextStarted();
        assertEquals(AddRegionActivity.class.getName(), add.getComponent().getClassName());
        assertNull(add.getSerializableExtra("regionInfo"));
        list.getChildAt(1).findViewById(R.id.mod_btn).performClick();
        TableInfoBean.RegionsBean edited = (TableInfoBean.RegionsBean) nextStarted().getSerializableExtra("regionInfo");
        assertEquals("包间", edited.getName());

        // back from the editor where a region was added: the list is loaded again
        NetProvider.getInstance().creatApiService().saveRegion(new APIService.SaveRegionPara("露台", null)).blockingFirst();
        controller.pause().resume();
        await("reloaded", () -> list.getChildCount() == 3);
        assertEquals("露台", row(list, 2));
        // a list the adapter was given stays the caller's when another one comes
        RegionAdapter adapter = (RegionAdapter) list.getAdapter();
        // A copy is handed in and then replaced by another list; if the adapter cleared or
        // refilled the list it was given, kept would no longer hold 3 entries.
        List<TableInfoBean.RegionsBean> kept = new ArrayList<>(adapter.getData());
        adapter.updateData(kept);
        adapter.updateData(new ArrayList<>(kept));
        assertEquals(3, kept.size());

        // leaving without a pick gives the current area's name (result 2)
        click(page, R.id.left_container);
        assertTrue(page.isFinishing());
        // With no row picked, back sets result code 2 and the name of the area whose id came in,
        // which for A1 is the first row.
        assertEquals(2, shadowOf(page).getResultCode());
        assertEquals("大厅", shadowOf(page).getResultIntent().getStringExtra("area_name"));
        // Delivers the picker's result to the editor by hand, so the label is set by the editor's
        // own result handling.
        shadowOf(editor).receiveResult(pick, 2, shadowOf(page).getResultIntent());
        assertEquals("大厅", ((TextView) editor.findViewById(R.id.select_label)).getText().toString());
    }
}
