/*
 * Exercises the cook book list and its detail screen against the test server. The list shows one
 * seeded book, toggles its status, and opens the detail screen in add mode (key_modify_type 1) or
 * edit mode (2). Each started Intent is taken with nextStarted() and built into a
 * CookBookDetailsActivity by hand. The list only shows new data after its controller is paused and
 * resumed. serverBooks reads the stored books straight from the API, so the checks do not depend
 * on how the list renders.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.mine.bean.CookBookBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/**
 * The cook book list (started on its own: nothing in the app opens it, every
 * "菜单管理" entry opens the RN page) and the add / edit screen it opens.
 */
public class CookBookManagerActivityTest extends AppTest {

    /**
     * Calls the cook book list API for the logged-in store and blocks on the first response, so it
     * needs login() first. In this test, index 0 is the seeded book and index 1 the one added
     * here.
     */
    static List<CookBookBean> serverBooks() {
        return NetProvider.getInstance().creatApiService().getCookBookList(new APIService.GetCookListParam(
                UserModelManager.getInstance().getStoreInfo().getStore_id())).blockingFirst().getData();
    }

    /**
     * Clicks the time field, takes the most recent dialog as the TimePickerDialog the click
     * opened, sets the time and presses OK. The cast fails if the click opened no picker.
     */
    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsSwitchesAddsAndEditsCookBooks() throws Exception {
        login();
        ActivityController<CookBookManagerActivity> controller = start(CookBookManagerActivity.class, null);
        CookBookManagerActivity c = controller.get();
        RecyclerView rv = c.findViewById(R.id.rv);
        await("books", () -> rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        // Row texts come in view order: name, hours, dish count, edit, then the status action,
        // which reads "停用" while the book is on.
        assertEquals("[午市菜谱, 营业时间 10:00-14:00, 菜品 5 个, 编辑, 停用]", Ui.texts(row).toString());
        row.findViewById(R.id.tvGrant).performClick();
        await("disabled", () -> "启用".equals(Ui.text(row, R.id.tvGrant)));
        // The stored status is -1 after disabling and 1 after enabling again.
        assertEquals(-1, serverBooks().get(0).getStatus());
        row.findViewById(R.id.tvGrant).performClick();
        await("enabled", () -> "停用".equals(Ui.text(row, R.id.tvGrant)));
        assertEquals(1, serverBooks().get(0).getStatus());

        // a new book needs a name and both times before it can be saved
        click(c, R.id.right_container);
        Intent add = nextStarted();
        assertEquals(1, add.getIntExtra("key_modify_type", 0));
        CookBookDetailsActivity d = Robolectric.buildActivity(CookBookDetailsActivity.class, add).setup().get();
        View save = d.findViewById(R.id.tvSave);
        ((EditText) d.findViewById(R.id.etCookBookName)).setText("晚市菜谱");
        pickTime(d.findViewById(R.id.tvStartTime), 17, 0);
        // With the name and start time set but no end time, the save view is still unclickable.
        // Setting the end time makes it clickable.
        assertFalse(save.isClickable());
        pickTime(d.findViewById(R.id.tvEndTime), 21, 30);
        assertEquals("21:30", Ui.text(d.findViewById(android.R.id.content), R.id.tvEndTime));
        assertTrue(save.isClickable());
        save.performClick();
        await("saved", d::isFinishing);
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());

        // The list is refreshed by pausing and resuming its controller, and the await then sees
        // the new book as the second row.
        controller.pause().resume();
        await("two books", () -> rv.getChildCount() == 2);
        assertEquals("营业时间 17:00-21:30", Ui.text(rv.getChildAt(1), R.id.tvCookBookTime));
        rv.getChildAt(1).findViewById(R.id.tvModify).performClick();
        Intent edit = nextStarted();
        assertEquals(2, edit.getIntExtra("key_modify_type", 0));
        CookBookDetailsActivity e = Robolectric.buildActivity(CookBookDetailsActivity.class, edit).setup().get();
        EditText name = e.findViewById(R.id.etCookBookName);
        assertEquals("晚市菜谱", name.getText().toString());
        name.setText("夜宵菜谱");
        // Choosing rbDisable in edit mode stores status -1 for the book. The size check shows the
        // edit replaced the book rather than adding a third one.
        click(e, R.id.rbDisable);
        click(e, R.id.tvSave);
        await("updated", e::isFinishing);
        CookBookBean night = serverBooks().get(1);
        assertEquals("夜宵菜谱", night.getName());
        assertEquals(-1, night.getStatus());
        assertEquals(2, serverBooks().size());

        // a book's dishes open in the menu screen
        rv.getChildAt(0).findViewById(R.id.tvDishesCount).performClick();
        Intent menu = nextStarted();
        assertEquals(MenuCuisineActivity.class.getName(), menu.getComponent().getClassName());
        // The dish count opens MenuCuisineActivity with the book's stored id under KEY_BOOK_ID.
        assertEquals(serverBooks().get(0).getId(), menu.getStringExtra(CookBookManagerActivity.KEY_BOOK_ID));
    }
}
