/*
 * Exercises CheckOutActivity on orders placed through the OrderTest helpers. Each test opens
 * checkout with flag 2 and waits until both the order and the pay channels have loaded. It then
 * enters a discount and taps a pay button. Outcomes are read from the server (pay status, pay
 * type, real amount) and from the params of the next started page, which is the result page, the
 * QR page or the cash calculator.
 */
package com.telbevik.lsez.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.order.OrderTest;
import com.telbevik.lsez.order.bean.CompleteOrderBean;
import com.telbevik.lsez.order.popup.CashPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Checkout of an order. */
public class CheckOutActivityTest extends OrderTest {

    /** A discount above the total is refused; within it, WeChat bookkeeping pays the final price. */
    @Test
    public void discountThenWeChatBookkeepingPaysOrder() throws Exception {
        login();
        String no = placeOrder(null, "鱼香肉丝", 2);
        CheckOutActivity c = checkout(no);
        EditText discount = c.findViewById(R.id.discount_edit);
        discount.setText("60");
        // Two 鱼香肉丝 total 56.00, which equals the final 47.50 plus the 8.50 discount asserted
        // below. A discount of 60 exceeds that, so the field is left empty and the toast appears.
        assertEquals("", discount.getText().toString());
        assertEquals("优惠不能超过总金额！", ShadowToast.getTextOfLatestToast());
        discount.setText("8.5");
        // a 9 typed in front makes 98.5, above the total
        discount.getText().insert(0, "9");
        assertEquals("8.5", discount.getText().toString());
        assertEquals("¥8.50", text(c, R.id.discount_price));
        assertEquals("47.50", text(c, R.id.final_price));

        // WeChat bookkeeping pays without a QR code. The server records pay status 10, pay type 2
        // and a real amount of 47.50.
        click(c, R.id.wechat_pay_book_btn);
        await("paid", c::isFinishing);
        assertEquals(10, server.payStatus(no));
        assertEquals(2, payType(no));
        assertEquals("47.50", api().getOrderDetail(new APIService.GetOrderDetailPara(no)).blockingFirst().getData().getReal_amount());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // The result page's fromFlag is 2, the same value checkout was opened with.
        CheckoutResultActivity.PageParams result = params(nextStarted());
        assertTrue(result.isSuccess());
        assertEquals("47.50", result.getPayAmount());
        assertEquals(2, result.getFromFlag());
        assertEquals(no, result.getOrderNum());
    }

    /** QR pay saves the discount and opens the QR page; cash pays what the calculator took. */
    @Test
    public void qrPayRouteAndCashPayment() throws Exception {
        login();
        String no = placeOrder(null, "鱼香肉丝", 2);
        CheckOutActivity c = checkout(no);
        ((EditText) c.findViewById(R.id.discount_edit)).setText("6");
        // The QR route first saves the discounted amount on the server: 56.00 − 6 = 50.00. It then
        // opens PayQRCodeActivity with method 1 and that price.
        click(c, R.id.ali_pay_btn);
        await("QR page", () -> shadowOf(app).peekNextStartedActivity() != null);
        PayQRCodeActivity.PageParams qr = params(nextStarted());
        assertEquals(no, qr.getOrderNum());
        assertEquals(1, qr.getMethod());
        assertEquals("50.00", qr.getPrice());
        assertEquals("50.00", api().getOrderDetail(new APIService.GetOrderDetailPara(no)).blockingFirst().getData().getReal_amount());

        // Cash opens CashPayActivity at the 50.00 price. The test injects the calculator's result
        // (100 taken, 50 change), and checkout then pays with type 1 and finishes.
        click(c, R.id.cash_pay_btn);
        Intent cash = nextStarted();
        assertEquals("50.00", ((CashPayActivity.PageParams) params(cash)).getPriceStr());
        Intent taken = new Intent().putExtra(CashPayActivity.KEY_ACTUAL_MONEY, 100.0).putExtra(CashPayActivity.KEY_CHANGE, 50.0);
        shadowOf(c).receiveResult(cash, Activity.RESULT_OK, taken);
        await("paid", c::isFinishing);
        assertEquals(1, payType(no));
        assertEquals("50.00", ((CheckoutResultActivity.PageParams) params(nextStarted())).getPayAmount());
    }

    /** An order paid elsewhere meanwhile: the server refuses and the failure page shows its reason. */
    @Test
    public void refusedPaymentShowsFailure() throws Exception {
        login();
        String no = placeOrder(null, "可乐", 1);
        CheckOutActivity c = checkout(no);
        // The order is completed through the API behind the open page, so the page's later Alipay
        // bookkeeping is refused by the server.
        api().completeOrder(new CompleteOrderBean(no, 1, "5.00")).blockingFirst();
        click(c, R.id.ali_pay_book_btn);
        await("failure page", () -> shadowOf(app).peekNextStartedActivity() != null);
        CheckoutResultActivity.PageParams result = params(nextStarted());
        assertFalse(result.isSuccess());
        // On failure, the server's reason travels in the pay-amount field, and checkout stays
        // open.
        assertEquals("订单已支付", result.getPayAmount());
        assertFalse(c.isFinishing());
    }

    /**
     * Waits until the order price is no longer ¥0.00 (the order has loaded) and the WeChat button
     * is selected (the pay channels have loaded). Tests click only after both have happened.
     */
    private CheckOutActivity checkout(String no) throws Exception {
        CheckOutActivity c = this.<CheckOutActivity>startPage(IPage.PageName.checkOutActivity,
                new CheckOutActivity.PageParams(no, 2)).get();
        await("order", () -> !"¥0.00".equals(text(c, R.id.order_price)));
        await("pay channels", () -> c.findViewById(R.id.wechat_pay_btn).isSelected());
        return c;
    }
}
