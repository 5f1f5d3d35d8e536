/*
 * Reaches the close page the way a user does: it opens the order's detail page, waits until the
 * close or refund button is visible and wired, clicks it and builds CloseOrderActivity from the
 * intent the detail page started. Orders are created on the test server by a table scan, and
 * results are checked both on screen and in the server's order, table and pay status. One test
 * closes a waiting order with a preset and a free-text reason. The other refunds a paid order,
 * then shows that a close the server refuses keeps the page open.
 */
package com.telbevik.lsez.ordermanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.order.bean.CompleteOrderBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Closing an order, or refunding a paid one, with a reason. */
public class CloseOrderActivityTest extends AppTest {

    /** The detail page of the order, then its close (or refund) button. */
    private CloseOrderActivity openFromDetail(String orderNo, int button) throws Exception {
        OrderDetailsNewActivity detail = this.<OrderDetailsNewActivity>startPage(IPage.PageName.orderDetail,
                new OrderDetailsNewActivity.PageParams(orderNo)).get();
        // Waiting for a click listener as well as visibility keeps the click below from landing on
        // a button not yet wired.
        await("detail", () -> detail.findViewById(button).getVisibility() == View.VISIBLE
                && detail.findViewById(button).hasOnClickListeners());
        click(detail, button);
        Intent intent = nextStarted();
        // The started intent is only recorded, so the close page is built from it here, and
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(CloseOrderActivity.class, intent).setup().get();
    }

    @Test
    public void waitingOrderIsClosedWithReason() throws Exception {
        login();
        String no = server.scanOrder(server.tableId("A1"), "米饭", "可乐");
        CloseOrderActivity a = openFromDetail(no, R.id.close_order_btn);
        assertEquals(View.GONE, a.findViewById(R.id.refund_layout).getVisibility());

        // With no reason given, a toast asks for one and the server's order status stays at 2.
        click(a, R.id.confirm_btn);
        assertEquals("请输入关闭原因", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.orderStatus(no));

        // One preset reason at a time, plus free text.
        click(a, R.id.reason1);
        // The preset reasons act as a single choice: choosing the second unchecks the first.
        click(a, R.id.reason2);
        assertFalse(((CheckBox) a.findViewById(R.id.checkbox1)).isChecked());
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox2)).isChecked());
        ((EditText) a.findViewById(R.id.other_reason)).setText("牛肉面没货了");
        // The close request completes asynchronously, hence the wait; afterwards the order status
        // goes from 2 to 5 and the table status reads 6.
        click(a, R.id.confirm_btn);
        await("closed", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(5, server.orderStatus(no));
        assertEquals(6, server.tableStatus(server.tableId("A1")));

        OrderDetailsNewActivity detail = this.<OrderDetailsNewActivity>startPage(IPage.PageName.orderDetail,
                new OrderDetailsNewActivity.PageParams(no)).get();
        TextView reason = detail.findViewById(R.id.close_reason);
        // The detail shows the chosen preset's text and the free text joined by a full-width
        // comma, and a closed order has no action buttons.
        await("reason", () -> "菜品已售完，牛肉面没货了".equals(reason.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.all_button_layout).getVisibility());
    }

    @Test
    public void paidOrderIsRefundedAndARefusedCloseKeepsThePage() throws Exception {
        login();
        // auto_take plus completeOrder for 28.00 makes the order paid before the detail opens, so
        // the detail offers refund instead of close.
        server.setConfig("auto_take", "1");
        String no = server.scanOrder(server.tableId("A2"), "鱼香肉丝");
        NetProvider.getInstance().creatApiService().completeOrder(new CompleteOrderBean(no, 1, "28.00")).blockingFirst();
        CloseOrderActivity a = openFromDetail(no, R.id.refund_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.refund_layout).getVisibility());
        // The refund amount is the paid amount, passed through from the detail page.
        assertEquals("28.00", ((TextView) a.findViewById(R.id.refund_price)).getText().toString());
        click(a, R.id.reason1);
        click(a, R.id.confirm_btn);
        await("refunded", a::isFinishing);
        assertEquals(20, server.payStatus(no));
        assertEquals(5, server.orderStatus(no));

        // Closed meanwhile on another device: the server refuses, the page stays.
        String other = server.scanOrder(server.tableId("A3"), "米饭");
        CloseOrderActivity b = openFromDetail(other, R.id.close_order_btn);
        // The order is paid only after its close page opened, so the page still offers a close;
        // the server refuses it with a toast asking for a refund, the page stays, and the pay
        // status stays at 10.
        NetProvider.getInstance().creatApiService().completeOrder(new CompleteOrderBean(other, 1, "2.00")).blockingFirst();
        click(b, R.id.reason1);
        click(b, R.id.confirm_btn);
        await("refusal", () -> "订单已支付，请退款".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(b.isFinishing());
        assertEquals(10, server.payStatus(other));
    }
}
