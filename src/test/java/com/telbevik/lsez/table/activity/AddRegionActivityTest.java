/*
 * Tests the region editor in add and edit mode against the server's region list, read
 * synchronously through getAllRegions and blockingFirst. The expected lists show 大厅 and 包间 exist
 * at the start. Adding checks the empty-name state and a refused duplicate before a save finishes
 * the page; editing prefills the name, clears it, and renames in place. Deleting asks first,
 * refuses 包间 because it has tables, and removes a region created empty through the API.
 */
package com.telbevik.lsez.table.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Adding, renaming and deleting a region. */
public class AddRegionActivityTest extends AppTest {

    private List<String> regionNames() {
        List<String> names = new ArrayList<>();
        // blockingFirst blocks the test thread until the first response; names keep the server's
        // order.
        for (TableInfoBean.RegionsBean r : NetProvider.getInstance().creatApiService().getAllRegions().blockingFirst().getData()) {
            names.add(r.getName());
        }
        return names;
    }

    private TableInfoBean.RegionsBean region(String name) {
        // Returns null when no region has the name, which open treats as add mode.
        for (TableInfoBean.RegionsBean r : NetProvider.getInstance().creatApiService().getAllRegions().blockingFirst().getData()) {
            if (name.equals(r.getName())) {
                return r;
            }
        }
        return null;
    }

    /** As AddRegionActivity.launchActivity builds it: the region to edit, or null to add one. */
    private AddRegionActivity open(TableInfoBean.RegionsBean region) {
        // The region rides in the "regionInfo" extra; a null region opens the page in add mode.
        return start(AddRegionActivity.class, new Intent(app, AddRegionActivity.class).putExtra("regionInfo", region)).get();
    }

    @Test
    public void addThenRenameARegion() throws Exception {
        login();
        AddRegionActivity page = open(null);
        assertEquals("添加区域", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // nothing typed: nothing to save
        assertFalse(page.findViewById(R.id.ok_btn).isEnabled());
        // The clear button is hidden when adding.
        assertEquals(View.GONE, page.findViewById(R.id.del_btn).getVisibility());
        EditText name = page.findViewById(R.id.region_name);
        name.setText("大厅");
        assertTrue(page.findViewById(R.id.ok_btn).isEnabled());
        click(page, R.id.ok_btn);
        // 大厅 already exists, so the save is refused and the page stays open.
        await("refused", () -> "区域名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        name.setText("露台");
        click(page, R.id.ok_btn);
        await("saved", page::isFinishing);
        // A new region is appended after the existing ones.
        assertEquals("[大厅, 包间, 露台]", regionNames().toString());

        AddRegionActivity edit = open(region("露台"));
        assertEquals("编辑区域", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("露台", ((EditText) edit.findViewById(R.id.region_name)).getText().toString());
        // the clear button empties the name and disables saving
        click(edit, R.id.del_btn);
        // Emptying the name disables saving again.
        assertFalse(edit.findViewById(R.id.ok_btn).isEnabled());
        ((EditText) edit.findViewById(R.id.region_name)).setText("花园");
        click(edit, R.id.ok_btn);
        await("renamed", edit::isFinishing);
        // A rename keeps the region's position in the list.
        assertEquals("[大厅, 包间, 花园]", regionNames().toString());
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyARegionWithoutTables() throws Exception {
        login();
        AddRegionActivity rooms = open(region("包间"));
        // right_container starts the delete, which first opens a confirmation dialog.
        click(rooms, R.id.right_container);
        assertEquals("确认删除区域？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // 包间 still holds tables, so the server refuses.
        await("refused", () -> "区域下有桌台，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rooms.isFinishing());

        // Created directly through the API so a region without tables exists to delete.
        NetProvider.getInstance().creatApiService().saveRegion(new com.telbevik.lsez.common.network.APIService.SaveRegionPara("露台", null)).blockingFirst();
        AddRegionActivity empty = open(region("露台"));
        click(empty, R.id.right_container);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        await("deleted", empty::isFinishing);
        // The success toast is checked after the page finishes.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[大厅, 包间]", regionNames().toString());
    }
}
