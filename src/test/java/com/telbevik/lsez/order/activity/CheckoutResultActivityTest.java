/*
 * Starts CheckoutResultActivity over and over with origin flags 1 to 4 and checks each button's
 * label and the page it leads to. A last case checks the failure layout. Every call to `result`
 * creates a fresh page, because most clicks leave the previous one behind.
 */
package com.telbevik.lsez.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.order.OrderTest;
import com.telbevik.lsez.ordermanager.activity.OrderDetailsNewActivity;

import org.junit.Test;

/** The payment result page; its two buttons depend on where the payment started. */
public class CheckoutResultActivityTest extends OrderTest {

    @Test
    public void buttonsFollowTheOrigin() throws Exception {
        CheckoutResultActivity r = result(1, "56.00", true);
        assertEquals(View.VISIBLE, r.findViewById(R.id.pay_success_layout).getVisibility());
        assertEquals("订单金额：¥56.00", text(r, R.id.price_text));
        assertEquals("查看订单", text(r, R.id.home_btn));
        assertEquals("继续点单", text(r, R.id.continu_btn));
        click(r, R.id.home_btn);
        Intent detail = nextStarted();
        assertEquals(OrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N1", ((OrderDetailsNewActivity.PageParams) params(detail)).getOrderNo());
        // A new page is needed because the previous click already navigated to the order detail.
        r = result(1, "56.00", true);
        // With flag 1, 继续点单 just finishes the page and starts nothing.
        click(r, R.id.continu_btn);
        assertTrue(r.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With flag 2, the same button opens OrderDishesActivity instead.
        click(result(2, "56.00", true), R.id.continu_btn);
        assertEquals(OrderDishesActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Flag 3 relabels the continue button to 返回首页, and it leads to MainActivity.
        r = result(3, "56.00", true);
        assertEquals("返回首页", text(r, R.id.continu_btn));
        click(r, R.id.continu_btn);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Flag 4 has no order number. Its buttons become 返回首页 (to MainActivity) and 继续收款 (back to
        // NoorderCashInActivity).
        r = result(4, "12.5", true);
        assertEquals("返回首页", text(r, R.id.home_btn));
        assertEquals("继续收款", text(r, R.id.continu_btn));
        click(r, R.id.continu_btn);
        assertEquals(NoorderCashInActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(result(4, "12.5", true), R.id.home_btn);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // On failure the success layout is hidden, and the detail string is shown as the reason
        // under 失败原因.
        r = result(2, "订单已支付", false);
        assertEquals(View.GONE, r.findViewById(R.id.pay_success_layout).getVisibility());
        assertEquals("失败原因\n订单已支付", text(r, R.id.fail_text));
    }

    /**
     * Passes a null order number for flag 4 and N1 for every other flag.
     */
    private CheckoutResultActivity result(int flag, String detail, boolean success) throws Exception {
        return this.<CheckoutResultActivity>startPage(IPage.PageName.checkoutResult,
                new CheckoutResultActivity.PageParams(flag, detail, success, flag == 4 ? null : "N1")).get();
    }
}
