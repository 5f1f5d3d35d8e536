/*
 * Tests PayQRCodeActivity, which shows a payment QR code and polls the server until the payment is
 * done. Each test places an order, opens the page and waits for one pay order to exist on the
 * server. It then marks that pay order paid on the server and waits until the page notices and
 * finishes. The second test uses the ActivityController to stop and restart the page around the
 * payment.
 */
package com.telbevik.lsez.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.order.OrderTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** QR payment, polled until the customer's phone has paid. */
public class PayQRCodeActivityTest extends OrderTest {

    @Test
    public void weChatQrIsPolledUntilPaid() throws Exception {
        login();
        String no = placeOrder(null, "鱼香肉丝", 2);
        PayQRCodeActivity p = this.<PayQRCodeActivity>startPage(IPage.PageName.payQRCode,
                new PayQRCodeActivity.PageParams(no, 2, "56.00", 2)).get();
        ImageView qr = p.findViewById(R.id.QR_img);
        await("QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // Showing the code creates exactly one pay order on the server.
        assertEquals(1, server.payOrderNos().size());
        // After 1.5 s with nothing paid, the page is still open, so polling alone does not end it.
        Thread.sleep(1500);
        idle();
        assertFalse(p.isFinishing());

        // Once the pay order is marked paid, the page finishes with RESULT_OK. The order gets pay
        // status 10 and pay type 4.
        server.markPaid(server.payOrderNos().get(0));
        await("payment seen", p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertEquals(10, server.payStatus(no));
        assertEquals(4, payType(no));
        CheckoutResultActivity.PageParams result = params(nextStarted());
        assertTrue(result.isSuccess());
        assertEquals("56.00", result.getPayAmount());
        assertEquals(no, result.getOrderNum());
    }

    /** Alipay: a payment made while the page is stopped is found once it is back. */
    @Test
    public void aliPayStopsPollingWhileStopped() throws Exception {
        login();
        String no = placeOrder(null, "可乐", 1);
        ActivityController<PayQRCodeActivity> controller = startPage(IPage.PageName.payQRCode,
                new PayQRCodeActivity.PageParams(no, 1, "5.00", 3));
        PayQRCodeActivity p = controller.get();
        await("QR code", () -> server.payOrderNos().size() == 1);
        // The payment is made while the page is stopped. After 4.5 s the page is still open,
        // showing that no poll ran while it was stopped.
        controller.pause().stop();
        server.markPaid(server.payOrderNos().get(0));
        Thread.sleep(4500);
        idle();
        assertFalse(p.isFinishing());
        // After restart and resume, polling finds the payment. The result page gets fromFlag 3 and
        // the order gets pay type 5.
        controller.restart().resume();
        await("payment seen", p::isFinishing);
        assertEquals(3, ((CheckoutResultActivity.PageParams) params(nextStarted())).getFromFlag());
        assertEquals(5, payType(no));
    }
}
