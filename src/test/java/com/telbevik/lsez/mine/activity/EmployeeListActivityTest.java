/*
 * Covers two flows against the test server. The first follows the staff row from the mine tab to a
 * React Native host whose root view gets page "EmployeeList". It then starts EmployeeListActivity
 * directly to check its two seeded rows and the add and edit Intents. The second test adds, edits
 * and deletes an employee through AddEmployeeActivity, with key_modify_type 1 for add and 2 for
 * edit, and refreshes the host by pause and resume after each change. It ends on the first row,
 * whose role and delete action are locked.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.react.ReactRootView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.mine.bean.EmployeeBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/**
 * The staff row opens the RN page "EmployeeList"; EmployeeListActivity is the native host of
 * PersonnelManagementAdapter (joined nowhere, started on its own). Adding, editing and
 * deleting an employee in AddEmployeeActivity, opened from that host.
 */
public class EmployeeListActivityTest extends AppTest {

    /**
     * Joins each laid-out row's texts with spaces, so a row reads like "001 张店长 13800000001 店长".
     * Only rows the ListView currently holds as children are included.
     */
    private static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            rows.add(String.join(" ", Ui.texts(lv.getChildAt(i))));
        }
        return rows;
    }

    /** Picks the role rows below the wheel's middle in the role dialog, and confirms. */
    private void chooseRole(AddEmployeeActivity a, int rowsDown) {
        click(a, R.id.tvChooseRole);
        // Waits until the latest dialog is showing, since it may not be right after the click.
        await("roles", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View wheel = Ui.dialog().findViewById(R.id.lvRolesList);
        // a row of the wheel is 2.2 times its 16sp text
        float row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, a.getResources().getDisplayMetrics()) * 2.2f);
        float y = wheel.getHeight() / 2f + rowsDown * row;
        // A DOWN and an UP at the same point, 40 ms apart, form a tap with no movement at the
        // chosen height.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 10, y, 0));
        Ui.dialog().findViewById(R.id.tvConfirm).performClick();
        // idle() lets the confirm's work run, so the chosen role text is on screen for the
        // caller's next assertion.
        idle();
    }

    @Test
    public void staffRowOpensRnPageAndHostListsEmployees() throws Exception {
        login();
        // The launch helper queues a MainActivity Intent on the mine tab, which is then built by
        // hand so the staff row can be clicked.
        MainActivity.lauuchActivity(app, MainActivity.TAB_MINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        idle();
        click(main, R.id.rlyShopAssistant);
        PersonnelManagementActivity rn = Robolectric.buildActivity(PersonnelManagementActivity.class, nextStarted()).setup().get();
        // The React root is the first child of the content view, and its app properties carry the
        // page name.
        ReactRootView root = (ReactRootView) ((ViewGroup) rn.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("EmployeeList", root.getAppProperties().getString("page"));

        EmployeeListActivity list = start(EmployeeListActivity.class, null).get();
        ListView lv = list.findViewById(R.id.lvEmployees);
        await("employees", () -> lv.getChildCount() == 2);
        assertEquals("[001 张店长 13800000001 店长, 002 李收银 13800000002 收银员]", rows(lv).toString());
        // Clicking a row's iv opens the edit screen with that row's employee as a parcelable
        // extra, here the second employee.
        lv.getChildAt(1).findViewById(R.id.iv).performClick();
        Intent edit = nextStarted();
        assertEquals(2, edit.getIntExtra("key_modify_type", 0));
        assertEquals("李收银", ((EmployeeBean) edit.getParcelableExtra("key_employee")).getName());
        click(list, R.id.tvAddEmployee);
        assertEquals(1, nextStarted().getIntExtra("key_modify_type", 0));
    }

    @Test
    public void addsEditsAndDeletesEmployee() throws Exception {
        login();
        ActivityController<EmployeeListActivity> host = start(EmployeeListActivity.class, null);
        ListView lv = host.get().findViewById(R.id.lvEmployees);
        await("employees", () -> lv.getChildCount() == 2);
        click(host.get(), R.id.tvAddEmployee);
        AddEmployeeActivity add = Robolectric.buildActivity(AddEmployeeActivity.class, nextStarted()).setup().get();
        View root = add.getWindow().getDecorView();
        assertEquals("添加人员", Ui.text(root, R.id.tv_title));
        assertFalse(add.findViewById(R.id.tvFinish).isEnabled());
        ((EditText) add.findViewById(R.id.etName)).setText("王服务");
        ((EditText) add.findViewById(R.id.etNo)).setText("003");
        ((EditText) add.findViewById(R.id.etPhoneNo)).setText("1380000000");
        click(add, R.id.tvSendCode);
        // A ten-digit number is refused with a toast, and the server records no code for it.
        assertEquals("无效手机号!", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("1380000000"));
        ((EditText) add.findViewById(R.id.etPhoneNo)).setText("13800000003");
        click(add, R.id.tvSendCode);
        await("code sent", () -> server.lastCode("13800000003") != null);
        // Once a code is sent, the send button stays disabled. The code typed in next is the one
        // the server recorded.
        assertFalse(add.findViewById(R.id.tvSendCode).isEnabled());
        ((EditText) add.findViewById(R.id.etCode)).setText(server.lastCode("13800000003"));
        // Two rows below the middle of the wheel picks the waiter role. With name, number, phone,
        // code and role all filled, the finish button becomes enabled.
        chooseRole(add, 2);
        assertEquals("服务员", Ui.text(root, R.id.tvChooseRole));
        assertTrue(add.findViewById(R.id.tvFinish).isEnabled());
        click(add, R.id.tvFinish);
        await("added", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        host.pause().resume();
        await("three", () -> lv.getChildCount() == 3);
        assertEquals("003 王服务 13800000003 服务员", rows(lv).get(2));
        lv.getChildAt(2).findViewById(R.id.iv).performClick();
        AddEmployeeActivity edit = Robolectric.buildActivity(AddEmployeeActivity.class, nextStarted()).setup().get();
        assertEquals("编辑人员", Ui.text(edit.getWindow().getDecorView(), R.id.tv_title));
        // In edit mode the phone can't be changed and the code group is hidden, so saving needs no
        // code. One row down then picks the cashier role.
        assertFalse(edit.findViewById(R.id.etPhoneNo).isEnabled());
        assertEquals(View.GONE, edit.findViewById(R.id.groupCode).getVisibility());
        chooseRole(edit, 1);
        click(edit, R.id.tvFinish);
        await("updated", edit::isFinishing);
        host.pause().resume();
        // The await checks both the row count and the last row's role, so a half-finished reload
        // is never read.
        await("role changed", () -> rows(lv).size() == 3 && rows(lv).get(2).endsWith("收银员"));

        lv.getChildAt(2).findViewById(R.id.iv).performClick();
        AddEmployeeActivity del = Robolectric.buildActivity(AddEmployeeActivity.class, nextStarted()).setup().get();
        // The right title action opens a confirm dialog, and the delete happens through its
        // tvConfirm.
        click(del, R.id.right_container);
        Ui.dialog().findViewById(R.id.tvConfirm).performClick();
        await("deleted", del::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        host.pause().resume();
        await("two", () -> lv.getChildCount() == 2);

        // the boss: role fixed, no delete
        lv.getChildAt(0).findViewById(R.id.iv).performClick();
        AddEmployeeActivity boss = Robolectric.buildActivity(AddEmployeeActivity.class, nextStarted()).setup().get();
        assertFalse(boss.findViewById(R.id.tvChooseRole).isEnabled());
        // The delete action lives in the right title text, which is gone for the first row.
        assertEquals(View.GONE, boss.findViewById(R.id.right_container).findViewById(R.id.tv_right_text).getVisibility());
    }
}
