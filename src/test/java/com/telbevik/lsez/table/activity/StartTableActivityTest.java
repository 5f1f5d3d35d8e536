/*
 * Checks the guest-count screen that opens a table. A helper fetches the table, launches the
 * screen from the table-order page through its static launcher, and starts it from the recorded
 * intent. The first test types a count, sees an empty count refused, then opens the table and
 * passes table, count and note on to ordering. The second opens the table through the API first,
 * so the screen's own open fails. Table status is read straight from the test server.
 */
package com.telbevik.lsez.table.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.order.activity.OrderDishesActivity;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening a table with a guest count. Nothing in the app starts this screen (the empty
 * table tap opens the table directly), so it is started by its own lauuchActivity.
 */
public class StartTableActivityTest extends AppTest {

    /**
     * Fetches the bean from the server so the launcher gets real fields; the host page is only the
     * context the launcher starts from, and the intent it records then starts the screen.
     */
    private StartTableActivity openFor(String table) throws Exception {
        TableInfoBean.TablesBean bean = NetProvider.getInstance().creatApiService()
                .getTableInfo(new APIService.GetTablepara(String.valueOf(server.tableId(table)))).blockingFirst().getData();
        Activity host = startPage(IPage.PageName.tableOrder, null).get();
        StartTableActivity.lauuchActivity(host, bean);
        return start(StartTableActivity.class, nextStarted()).get();
    }

    private String count(Activity a) {
        return ((EditText) a.findViewById(R.id.person_num)).getText().toString();
    }

    @Test
    public void keypadCountThenOpenAndOrder() throws Exception {
        login();
        StartTableActivity page = openFor("A3");
        assertEquals("大厅A3(6人桌)", ((TextView) page.findViewById(R.id.table_text)).getText().toString());
        // The count field is disabled, so digits come only from the keypad buttons.
        assertFalse(page.findViewById(R.id.person_num).isEnabled());

        // no leading zero; an empty count is refused
        click(page, R.id.num_0);
        // A 0 as the first digit is dropped, leaving the count empty.
        assertEquals("", count(page));
        click(page, R.id.start_btn);
        assertEquals("请输入桌台人数！", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves A3 at status 2; a successful open moves it to 3.
        assertEquals(2, server.tableStatus(server.tableId("A3")));

        click(page, R.id.num_1);
        click(page, R.id.num_2);
        click(page, R.id.num_del);
        click(page, R.id.num_0);
        // Trace: 1 gives "1", 2 gives "12", delete gives "1", 0 gives "10"; a 0 after a digit is
        // kept.
        assertEquals("10", count(page));
        ((EditText) page.findViewById(R.id.tip_text)).setText("靠窗");
        click(page, R.id.start_btn);
        // The open request is asynchronous, so the test waits until an activity has been started
        // before taking it.
        await("ordering", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(OrderDishesActivity.class.getName(), next.getComponent().getClassName());
        TableInfoBean.TablesBean opened = ((OrderDishesActivity.PageParams) next.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).getTable();
        assertEquals("A3", opened.getTable_name());
        // the count and the note go on to ordering, which sends them with the order
        assertEquals(10, opened.getNum());
        assertEquals("靠窗", opened.getOrderDesc());
        assertEquals(3, server.tableStatus(server.tableId("A3")));
        assertTrue(page.isFinishing());
    }

    @Test
    public void tableTakenMeanwhileIsNotOpenedTwice() throws Exception {
        login();
        StartTableActivity page = openFor("A1");
        // Opens A1 outside the screen, so the screen's own open request below finds the table
        // taken.
        NetProvider.getInstance().creatApiService().openTable(new APIService.OpenTablePara(String.valueOf(server.tableId("A1")))).blockingFirst();
        click(page, R.id.num_4);
        click(page, R.id.start_btn);
        await("refused", () -> "开台失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The failed open starts no ordering screen and leaves the page open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
}
