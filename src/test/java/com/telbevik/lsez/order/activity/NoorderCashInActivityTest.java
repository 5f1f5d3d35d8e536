/*
 * Tests NoorderCashInActivity, which takes money with no order behind it. It covers the amount
 * field, WeChat bookkeeping behind a confirm dialog, and cash through CashPayActivity, whose
 * result the test injects. Results are read from the server business report's income and from the
 * result page params with fromFlag 4.
 */
package com.telbevik.lsez.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telbevik.lsez.R;
import com.telbevik.lsez.order.OrderTest;
import com.telbevik.lsez.order.popup.CashPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Taking money without an order (Home tile "直接收款"). */
public class NoorderCashInActivityTest extends OrderTest {

    /** WeChat bookkeeping after the confirm dialog; an empty amount is refused first. */
    @Test
    public void weChatBookkeepingAfterConfirm() throws Exception {
        login();
        NoorderCashInActivity n = start(NoorderCashInActivity.class, null).get();
        // With no amount entered, the button shows a toast and opens no confirm dialog.
        click(n, R.id.wechat_pay_book_btn);
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) n.findViewById(R.id.yingshou_edit)).setText("12.5");
        click(n, R.id.wechat_pay_book_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        await("receipt", n::isFinishing);
        // The report shows the formatted amount 12.50, while the result page carries the amount
        // exactly as typed, 12.5.
        assertEquals("12.50", income());
        CheckoutResultActivity.PageParams result = params(nextStarted());
        assertEquals(4, result.getFromFlag());
        assertEquals("12.5", result.getPayAmount());
        assertTrue(result.isSuccess());
    }

    /** Cash goes through the calculator; the amount it returns is taken. */
    @Test
    public void cashThroughTheCalculator() throws Exception {
        login();
        NoorderCashInActivity n = start(NoorderCashInActivity.class, null).get();
        ((EditText) n.findViewById(R.id.yingshou_edit)).setText("30");
        click(n, R.id.cash_pay_btn);
        Intent cash = nextStarted();
        assertEquals("30", ((CashPayActivity.PageParams) params(cash)).getPriceStr());
        // The faked calculator result: 30 receivable, 50 taken and 20 in change.
        Intent taken = new Intent().putExtra(CashPayActivity.KEY_RECEIVABLE_MONEY, 30.0)
                .putExtra(CashPayActivity.KEY_ACTUAL_MONEY, 50.0).putExtra(CashPayActivity.KEY_CHANGE, 20.0);
        shadowOf(n).receiveResult(cash, Activity.RESULT_OK, taken);
        await("receipt", n::isFinishing);
        assertEquals("30.00", income());
        // The result page shows 30.0, unlike both the typed 30 and the report's 30.00.
        assertEquals("30.0", ((CheckoutResultActivity.PageParams) params(nextStarted())).getPayAmount());
    }

    /** Today's income on the server's business report. */
    private String income() {
        // Reads the business report from the server and returns its all-income figure as a string.
        return api().getBusinessReport().blockingFirst().getData().getAll_income();
    }
}
