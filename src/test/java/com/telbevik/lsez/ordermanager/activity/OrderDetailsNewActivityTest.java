/*
 * Opens the order detail page for orders created on the test server and checks its labels and
 * buttons in each status. A waiting scan order is taken and then sent to checkout; a paid order is
 * claimed, refunded and reprinted. open() waits until the dish list has rows, so every label is
 * read after the order has loaded. Pages started from the detail are only recorded as intents and
 * read back through nextStarted(), and a result from one of them is fed back with receiveResult.
 */
package com.telbevik.lsez.ordermanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.order.activity.CheckOutActivity;
import com.telbevik.lsez.order.bean.CompleteOrderBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order's detail and what can be done with it in each status. */
public class OrderDetailsNewActivityTest extends AppTest {

    private OrderDetailsNewActivity open(String orderNo) throws Exception {
        OrderDetailsNewActivity a = this.<OrderDetailsNewActivity>startPage(IPage.PageName.orderDetail,
                new OrderDetailsNewActivity.PageParams(orderNo)).get();
        // The dish layout may not exist yet, hence the null check before counting its children.
        await("detail", () -> a.findViewById(R.id.dish_layout) != null
                && ((ViewGroup) a.findViewById(R.id.dish_layout)).getChildCount() > 0);
        return a;
    }

    /**
     * Casts the view found by id to TextView, so a view of another type here would throw
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void waitingOrderIsTakenThenPaymentCollected() throws Exception {
        login();
        String no = server.scanOrder(server.tableId("A1"), "米饭", "宫保鸡丁");
        OrderDetailsNewActivity a = open(no);
        assertEquals("堂食", text(a, R.id.tv_title));
        assertEquals("待接单", text(a, R.id.order_status));
        // Two dishes ordered give a product count of 2 and two rows in the dish list.
        assertEquals("商品总数 2个", text(a, R.id.product_num_text));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.dish_layout)).getChildCount());
        assertEquals("待支付", text(a, R.id.pay_status));
        assertEquals("关闭订单", text(a, R.id.close_order_btn));
        assertEquals("确认接单", text(a, R.id.confim_order_btn));

        // Taking the order finishes the detail page asynchronously and sets the server's order
        // status to 3.
        click(a, R.id.confim_order_btn);
        await("taken", () -> a.isFinishing());
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.orderStatus(no));

        // Reopened after taking, the same button reads as collecting payment and starts
        // CheckOutActivity with this order number and flag 3.
        OrderDetailsNewActivity b = open(no);
        assertEquals("确认收款", text(b, R.id.confim_order_btn));
        click(b, R.id.confim_order_btn);
        Intent checkout = nextStarted();
        assertEquals(CheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        CheckOutActivity.PageParams p = (CheckOutActivity.PageParams) checkout.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        assertEquals(no, p.getOrderNum());
        assertEquals(3, p.getFlag());
        // A payment page that ends with RESULT_OK closes the detail.
        shadowOf(b).receiveResult(checkout, android.app.Activity.RESULT_OK, null);
        assertTrue(b.isFinishing());
    }

    @Test
    public void paidOrderCanBeClaimedRefundedAndReprinted() throws Exception {
        login();
        // With auto_take set and completeOrder for 33.00 with pay type 1, the order opens as
        // completed and paid.
        server.setConfig("auto_take", "1");
        String no = server.scanOrder(server.tableId("A2"), "鱼香肉丝", "可乐");
        NetProvider.getInstance().creatApiService().completeOrder(new CompleteOrderBean(no, 1, "33.00")).blockingFirst();
        OrderDetailsNewActivity a = open(no);
        assertEquals("已完成", text(a, R.id.order_status));
        assertEquals("已支付", text(a, R.id.pay_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.already_pay_layout).getVisibility());

        // The scan order has no waiter yet: the boss may claim it (order_claim).
        assertEquals("认领此单", text(a, R.id.formal_btn));
        // After the claim toast the page reloads: the claim button goes away and the waiter label
        // shows the claiming user.
        click(a, R.id.formal_btn);
        await("claimed", () -> "认领成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        await("reloaded", () -> a.findViewById(R.id.formal_btn).getVisibility() == View.GONE
                && "张店长".equals(text(a, R.id.waiter)));

        // Refund (order_refund): the close page gets the paid amount and the pay type.
        assertEquals(View.VISIBLE, a.findViewById(R.id.refund_btn).getVisibility());
        // The refund opens the close page with the order number, the paid 33.00 and pay type "1",
        // the same values passed to completeOrder.
        click(a, R.id.refund_btn);
        CloseOrderActivity.PageParams p = (CloseOrderActivity.PageParams) nextStarted()
                .getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        assertEquals(no, p.getOrderNo());
        assertEquals("33.00", p.getRealPrice());
        assertEquals("1", p.getCashierType());

        // Reprint: the menu's one entry, then the store's printer chosen in the dialog.
        int jobs = server.printJobs().size();
        // The print job count taken above lets the last check count exactly one new job; the
        // popup's first child is the reprint entry, and idle() lets its dialog show.
        a.findViewById(R.id.right_container).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before any printer is ticked only shows a toast.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择打印机", ShadowToast.getTextOfLatestToast());
        // The printer list loads asynchronously; the store's single printer is ticked before
        // confirming again.
        await("printers", () -> ((ViewGroup) dialog.findViewById(R.id.rv_printer)).getChildCount() == 1);
        CheckBox printer = dialog.findViewById(R.id.cb_printer);
        assertEquals("前台打印机", printer.getText().toString());
        printer.performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        await("printed", () -> "申请打印成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(jobs + 1, server.printJobs().size());
    }
}
