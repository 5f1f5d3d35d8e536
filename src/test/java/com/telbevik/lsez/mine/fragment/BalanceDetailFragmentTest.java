/*
 * Seeds 21 paid QR orders and one refund through the server and the API, then checks the
 * balance-detail screen shown by IncomeDetailActivity. The 21 payments plus the refund make 22
 * transactions, so the first page holds 20 rows and pulling up past the end loads the last 2. The
 * order of the rows and their amounts come from the refund being made last. Picking a new start
 * date and querying again must reset the list to page 1, so the count drops from 22 back to 20
 * rather than growing.
 */
package com.telbevik.lsez.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.mine.activity.IncomeDetailActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** Balance transactions of a date range, 20 a page (opened from the balance on the mine tab). */
public class BalanceDetailFragmentTest extends AppTest {

    @Test
    public void listsTransactionsPageByPage() throws Exception {
        login();
        server.setConfig("auto_take", "1");
        APIService api = NetProvider.getInstance().creatApiService();
        String[] tables = {"A1", "A2", "A3", "牡丹厅", "兰花厅"};
        String last = null;
        // Tables repeat every five orders (i % 5), so order 20 lands on A1 again; only that last
        // order is 鱼香肉丝, all the others are 米饭.
        for (int i = 0; i < 21; i++) {
            long table = server.tableId(tables[i % tables.length]);
            last = server.scanOrder(table, i == 20 ? "鱼香肉丝" : "米饭");
            server.markPaid(api.startWxPay(new APIService.PayPara(last)).blockingFirst().getData().getPay_order_no());
            // Each table is cleared right after its payment, before the loop reaches it again.
            api.clearTable(new APIService.ClearTablePara(String.valueOf(table))).blockingFirst();
        }
        // The refund is the newest transaction, which is why it heads the list.
        api.refundOrder(new APIService.RefundOrderPara("菜品问题", "", last, "1", "0")).blockingFirst();

        IncomeDetailActivity page = start(IncomeDetailActivity.class, null).get();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -3);
        // The default range runs from three months back to today.
        assertEquals(day.format(from.getTime()), text(page, R.id.tvStartDate));
        assertEquals(day.format(new Date()), text(page, R.id.tvEndDate));
        ListView list = page.findViewById(R.id.listView);
        // 20 rows is one full page.
        await("first page", () -> list.getAdapter().getCount() == 20);
        // newest first: the refund, then the 28.00 payment it returned
        assertEquals("-¥28", row(list, 0, R.id.payAmount));
        assertEquals("退款-微信支付", row(list, 0, R.id.name));
        assertEquals("+¥28", row(list, 1, R.id.payAmount));
        assertEquals("+¥2", row(list, 2, R.id.payAmount));

        // scrolled to the end, the next page comes
        list.setSelection(19);
        // Lets the list settle at the new selection before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(page.findViewById(R.id.refreshLayout));
        // 22 = the 20 already shown + the 2 left on the second page.
        await("second page", () -> list.getAdapter().getCount() == 22);

        // a new start date from the picker; the query starts again from page 1
        click(page, R.id.llyStartDate);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content view holds the bar as the first child of its own first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick(); // the bar's 确定
        // Confirming without moving the wheels leaves today as the start date.
        assertEquals(day.format(new Date()), text(page, R.id.tvStartDate));
        click(page, R.id.query);
        // All 22 transactions fall on today, so 20 again proves the list was replaced by a fresh
        // page 1, not appended to.
        await("queried", () -> list.getAdapter().getCount() == 20);
    }

    /** A finger drags the list's end up past the footer and lets go. */
    static void pullUp(View layout) {
        // Four events 20 ms apart: down near the bottom, a 100 px move up, a move to the top, then
        // up.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float[] ys = {layout.getHeight() - 10, layout.getHeight() - 110, 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Math.min makes the final UP reuse the top y of the last move.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[Math.min(i, 2)], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // 500 ms lets the release finish and the load start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        // A null convertView makes the adapter build a fresh row, so rows can be read whether or
        // not they are on screen.
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
