/*
 * Checks page routing by IPage.PageName: every enum value must name an Activity class that
 * resolves in the manifest, and intents built from the application context carry
 * FLAG_ACTIVITY_NEW_TASK. It then sets the changeTable slot's pageParam and starts that page from
 * an open activity. The parameter must reach ChangeTableActivity once, and the slot must be
 * cleared after each start.
 */
package com.telbevik.lsez.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.order.activity.ChangeTableActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Routing by IPage.PageName: every route is a declared activity; appStartPage hands the slot's params over once. */
public class BaseActivityTest extends AppTest {

    @Test
    public void pageNamesRouteToDeclaredActivitiesWithTheirParams() throws Exception {
        // Loops over all enum values, so adding a name without a declared activity fails here.
        for (IPage.PageName name : IPage.PageName.values()) {
            Intent intent = BaseActivity.pageIntent(app, name);
            // Class.forName throws if className names no class, so misspelt names fail as well.
            assertTrue(name + " is an activity", Activity.class.isAssignableFrom(Class.forName(name.className)));
            assertNotNull(name + " is in the manifest", app.getPackageManager().resolveActivity(intent, 0));
            // from the application context a new task is needed
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }

        login();
        // Any open BaseActivity serves as the starter; openStoreGuide is started only to have one.
        Activity from = startPage(IPage.PageName.openStoreGuide, null).get();
        String tableId = String.valueOf(server.tableId("A2"));
        // pageParam is a static slot on the enum constant, read by whichever start of that page
        // comes next.
        IPage.PageName.changeTable.pageParam = new ChangeTableActivity.PageParams(tableId, "A2");
        ((BaseActivity<?, ?>) from).appStartPage(IPage.PageName.changeTable);
        assertNull(IPage.PageName.changeTable.pageParam);
        Intent intent = nextStarted();
        assertEquals(ChangeTableActivity.class.getName(), intent.getComponent().getClassName());
        // Started from an activity, the intent gets no new task flag.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        ChangeTableActivity page = Robolectric.buildActivity(ChangeTableActivity.class, intent).setup().get();
        // The tip shows the table name from the params, which proves they arrived as an extra.
        assertEquals("当前桌台：A2，请选择要转入的桌台", ((TextView) page.findViewById(R.id.tip_text)).getText().toString());

        // the slot was emptied: the next start carries no params
        ((BaseActivity<?, ?>) from).appStartPage(IPage.PageName.changeTable);
        assertFalse(nextStarted().hasExtra(BaseActivity.KEY_PAGE_PARAMS));
    }
}
