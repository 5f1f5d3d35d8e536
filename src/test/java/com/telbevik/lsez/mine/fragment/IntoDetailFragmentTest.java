/*
 * Makes two paid QR orders, refunds the first, and checks the total and the income list on
 * TotalCommisionActivity, then adds a third order and pulls down to refresh. The amounts are 43
 * for 宫保鸡丁 with 可乐 and 18 for 牛肉面, so the total of 61 is 18 + 43 and still counts the refunded
 * order. Rows come newest first, and the refunded row nets +¥0 while showing both of its amounts.
 */
package com.telbevik.lsez.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.mine.activity.TotalCommisionActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

import java.time.Duration;

/** Total commission and its income records (opened from 佣金明细 on the mine tab). */
public class IntoDetailFragmentTest extends AppTest {

    @Test
    public void showsTotalAndIncomesWithRefundsAndRefreshes() throws Exception {
        login();
        server.setConfig("auto_take", "1");
        String first = qrPaid("A1", "宫保鸡丁", "可乐");
        qrPaid("A2", "牛肉面");
        NetProvider.getInstance().creatApiService()
                .refundOrder(new APIService.RefundOrderPara("顾客取消", "", first, "1", "0")).blockingFirst();

        TotalCommisionActivity page = start(TotalCommisionActivity.class, null).get();
        TextView total = page.findViewById(R.id.tv_total_commision);
        ListView list = page.findViewById(R.id.listView);
        // The total and the list can arrive separately, so the wait covers both.
        await("records", () -> list.getAdapter().getCount() == 2 && "61".equals(total.getText().toString()));
        // newest first; the refunded order shows what it was and what went back
        assertEquals("+¥18", row(list, 0, R.id.payAmount));
        // An order without a refund hides its order and refund amounts.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.orderAmount).getVisibility());
        assertEquals("+¥0", row(list, 1, R.id.payAmount));
        // The refunded order: 43 charged and 43 returned, netting the +¥0 above.
        assertEquals("订单金额：43       退款金额：43", row(list, 1, R.id.orderAmount));

        // a new payment shows after pulling the list down
        qrPaid("A3", "米饭");
        pullDown(page.findViewById(R.id.refreshLayout));
        // The third order only shows after the refresh, as the new top row.
        await("refreshed", () -> list.getAdapter().getCount() == 3);
        assertEquals("+¥2", row(list, 0, R.id.payAmount));
    }

    private String qrPaid(String table, String... dishes) {
        // Returns the order number, not the pay order number that markPaid takes.
        String orderNo = server.scanOrder(server.tableId(table), dishes);
        server.markPaid(NetProvider.getInstance().creatApiService().startWxPay(new APIService.PayPara(orderNo))
                .blockingFirst().getData().getPay_order_no());
        return orderNo;
    }

    /** A finger drags the list's top down past the header and lets go. */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The mirror of pullUp: from y = 10 down to near the bottom, so the list's top is dragged
        // down.
        float[] ys = {10, 110, layout.getHeight() - 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[Math.min(i, 2)], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String row(ListView list, int position, int id) {
        // Builds each row anew from the adapter, so off-screen rows can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
