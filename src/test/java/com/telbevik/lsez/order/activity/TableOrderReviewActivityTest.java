/*
 * Tests TableOrderReviewActivity on an order placed for an opened table. It covers changing the
 * guest count, revoking part of a dish within its quantity, settling through checkout, adding
 * dishes and the three title-menu items. `review` opens the page and waits for dish rows to
 * appear. `menu` opens the title popup and taps an item by its position.
 */
package com.telbevik.lsez.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.order.OrderTest;
import com.telbevik.lsez.ordermanager.activity.CloseOrderActivity;
import com.telbevik.lsez.ordermanager.popup.SelectPrinterDialog;
import com.telbevik.lsez.table.bean.TableInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reviewing a table's order. */
public class TableOrderReviewActivityTest extends OrderTest {

    /** Guests changed through the number picker, one dish revoked (within its count), then settle. */
    @Test
    public void guestsAndRevokedDishReachServerThenSettle() throws Exception {
        login();
        TableInfoBean.TablesBean table = openTable("A3");
        String no = placeOrder(table, "鱼香肉丝", 2, "可乐", 1);
        TableOrderReviewActivity r = review(no);
        assertEquals("A3", text(r, R.id.desk_name));
        assertEquals("2", text(r, R.id.user_num));
        LinearLayout rows = r.findViewById(R.id.dish_layout);
        assertEquals(3, rows.getChildCount());

        click(r, R.id.user_num);
        // Picking index 2 changes the guest count from 2 to 4. The page confirms with a toast, and
        // the server's order now holds 4 people.
        pickNumber(r, 2);
        await("guests", () -> "4".equals(text(r, R.id.user_num)));
        assertEquals("修改用餐人数成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, api().getOrderDetail(new APIService.GetOrderDetailPara(no)).blockingFirst().getData().getPeople_num());

        // The revoke dialog's counter starts at 1. Reducing below 1 is refused, 1 → 2 is allowed,
        // and going above the row's quantity of 2 is refused. One final reduce leaves it at 1.
        rows.getChildAt(1).findViewById(R.id.revoke_dish).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View count = d.findViewById(R.id.cart_num_operate);
        count.findViewById(R.id.reduce).performClick();
        assertEquals("数量不能小于1！", ShadowToast.getTextOfLatestToast());
        count.findViewById(R.id.add).performClick();
        count.findViewById(R.id.add).performClick();
        assertEquals("数量不能大于2！", ShadowToast.getTextOfLatestToast());
        count.findViewById(R.id.reduce).performClick();
        d.findViewById(R.id.confirm).performClick();
        // Revoking one 鱼香肉丝 at 28.00 from 2 × 28.00 + 5.00 = 61.00 leaves 33.00, both on the page
        // and on the server.
        await("revoked", () -> "33.00".equals(text(r, R.id.pay_amount)));
        assertEquals("33.00", server.orderTotal(no));

        // Settling opens checkout with flag 1. When checkout returns RESULT_OK, the review page
        // finishes.
        click(r, R.id.confirm_order_btn);
        Intent checkout = nextStarted();
        CheckOutActivity.PageParams p = params(checkout);
        assertEquals(no, p.getOrderNum());
        assertEquals(1, p.getFlag());
        shadowOf(r).receiveResult(checkout, Activity.RESULT_OK, null);
        assertTrue(r.isFinishing());
    }

    /** "加菜" reloads the table and opens ordering for it; the title menu opens change table, reprint, close order. */
    @Test
    public void addMoreAndMenuOpenTheirPages() throws Exception {
        login();
        TableInfoBean.TablesBean table = openTable("兰花厅");
        String no = placeOrder(table, "米饭", 1);
        TableOrderReviewActivity r = review(no);

        click(r, R.id.add_more_dish);
        // 加菜 reloads the table before it starts the ordering page, so the test waits for that
        // start. The table passed along carries both the table id and the order number.
        await("ordering page", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dishes = nextStarted();
        assertEquals(OrderDishesActivity.class.getName(), dishes.getComponent().getClassName());
        TableInfoBean.TablesBean t = ((OrderDishesActivity.PageParams) params(dishes)).getTable();
        assertEquals(table.getId(), t.getId());
        assertEquals(no, t.getOrder_no());

        // Menu position 0 opens change table with the table's id and name, and position 2 opens
        // close order with the order number.
        menu(r, 0);
        ChangeTableActivity.PageParams change = params(nextStarted());
        assertEquals(table.getId() + "", change.getTableId());
        assertEquals("兰花厅", change.getTableName());
        menu(r, 2);
        CloseOrderActivity.PageParams close = params(nextStarted());
        assertEquals(no, close.getOrderNo());
        menu(r, 1);
        boolean printers = false;
        // The printer choice is a support-library fragment dialog, so it is found among the
        // fragments and not through ShadowDialog.
        for (android.support.v4.app.Fragment f : r.getSupportFragmentManager().getFragments()) {
            printers |= f instanceof SelectPrinterDialog;
        }
        assertTrue(printers);
    }

    /**
     * Waits until at least one dish row exists, so that the order detail has loaded before the
     * test reads any field.
     */
    private TableOrderReviewActivity review(String no) throws Exception {
        TableOrderReviewActivity r = this.<TableOrderReviewActivity>startPage(IPage.PageName.orderReview,
                new TableOrderReviewActivity.PageParams(no)).get();
        await("order", () -> ((LinearLayout) r.findViewById(R.id.dish_layout)).getChildCount() > 0);
        return r;
    }

    /** Opens the title's "更多" menu and taps its item. */
    private void menu(TableOrderReviewActivity r, int item) {
        click(r, R.id.right_container);
        // The popup's content children are the menu items in display order, so `item` is simply a
        // child index.
        ViewGroup menu = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.getChildAt(item).performClick();
        idle();
    }
}
