/*
 * Drives the cash calculator page, started with a receivable amount, by typing into its
 * received-money field and reading the outstanding or change labels straight after each setText,
 * with no idle step. Confirming is expected to finish the page with RESULT_OK only when enough was
 * received, putting receivable, actual and change amounts as double extras on the result intent.
 */
package com.telbevik.lsez.order.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.order.OrderTest;

import org.junit.Test;

/** The cash calculator. */
public class CashPayActivityTest extends OrderTest {

    /** Too little received shows what is outstanding and cannot be confirmed; enough shows the change. */
    @Test
    public void receivedAmountGivesOutstandingOrChange() throws Exception {
        // With 58.50 receivable, receiving 50 leaves 8.50 outstanding, while receiving 100 gives
        // 100 − 58.50 = 41.50 change.
        CashPayActivity c = cashPay("58.50");
        assertEquals("¥58.50", text(c, R.id.cash_text));
        EditText received = c.findViewById(R.id.discount_edit);
        received.setText("50");
        assertEquals("未收", text(c, R.id.remain_label));
        assertEquals("8.50", text(c, R.id.remain_price));
        click(c, R.id.ok_btn);
        // Confirming while money is still outstanding must leave the page open.
        assertFalse(c.isFinishing());

        received.setText("100");
        assertEquals("找零", text(c, R.id.remain_label));
        assertEquals("41.50", text(c, R.id.remain_price));
        click(c, R.id.ok_btn);
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Intent result = shadowOf(c).getResultIntent();
        assertEquals(58.5, result.getDoubleExtra(CashPayActivity.KEY_RECEIVABLE_MONEY, 0), 0);
        assertEquals(100, result.getDoubleExtra(CashPayActivity.KEY_ACTUAL_MONEY, 0), 0);
        // Change is a computed difference, so it is compared within a small tolerance; the two
        // typed or passed amounts are compared exactly.
        assertEquals(41.5, result.getDoubleExtra(CashPayActivity.KEY_CHANGE, 0), 0.001);
    }

    /** Nothing typed means the exact amount was received. */
    @Test
    public void emptyInputIsTheExactAmount() throws Exception {
        CashPayActivity c = cashPay("12");
        click(c, R.id.ok_btn);
        Intent result = shadowOf(c).getResultIntent();
        assertEquals(12, result.getDoubleExtra(CashPayActivity.KEY_ACTUAL_MONEY, 0), 0);
        // The -1 default makes this fail if no change extra was written, so an exact payment must
        // return zero explicitly.
        assertEquals(0, result.getDoubleExtra(CashPayActivity.KEY_CHANGE, -1), 0);
    }

    private CashPayActivity cashPay(String price) throws Exception {
        return this.<CashPayActivity>startPage(IPage.PageName.cashPay, new CashPayActivity.PageParams(price)).get();
    }
}
