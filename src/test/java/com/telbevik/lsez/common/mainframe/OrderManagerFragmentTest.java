/*
 * Checks the order tab of MainActivity against the test server. Orders are seeded by scanning a
 * table's code or through the app's own API client, and each status has a ViewPager page holding a
 * RecyclerView. The first test compares row texts on three pages, the waiting tab's red spot, and
 * the detail page opened by tapping a row. The second pages through 21 orders with pull-up
 * load-more and starts over with pull-down refresh. Gestures are replayed as synthetic
 * MotionEvents on the SmartRefreshLayout that wraps each list.
 */
package com.telbevik.lsez.common.mainframe;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.ordermanager.activity.OrderDetailsNewActivity;
import com.telbevik.lsez.ordermanager.adapter.OrdersAdapter;
import com.telbevik.lsez.testing.AppTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** The order tab lists orders by status, page by page, and opens an order's detail. */
public class OrderManagerFragmentTest extends AppTest {

    private MainActivity openOrderTab() {
        MainActivity.lauuchActivity(app, MainActivity.TAB_ORDER);
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
    }

    /**
     * The page's fragment comes from the adapter's getItem, and its order_list is read from that
     * fragment's view; if that view does not exist yet, getView() returns null and the lookup
     * throws.
     */
    private static RecyclerView list(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.order_pager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.order_list);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only rows
     * currently on screen can be read this way.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListOrdersByStatusAndOpenDetail() throws Exception {
        login();
        server.scanOrder(server.tableId("A1"), "米饭", "牛肉面");
        String cola = server.scanOrder(server.tableId("A2"), "可乐");
        // Set after the first two orders and before the third, so the setting can only touch the
        // last one; the await expects three orders in all and two of them waiting.
        server.setConfig("auto_take", "1");
        server.scanOrder(server.tableId("牡丹厅"), "鱼香肉丝");
        MainActivity main = openOrderTab();

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("待接单", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.title)).getText());
        RecyclerView all = list(main, 0);
        RecyclerView waiting = list(main, 1);
        RecyclerView closed = list(main, 4);
        // Both lists fill asynchronously from the server, so the test polls until the counts match
        // instead of asserting right after setup.
        await("order lists", () -> all.getAdapter().getItemCount() == 3 && waiting.getAdapter().getItemCount() == 2);
        assertEquals("[堂食] 包间/牡丹厅", text(all, 0, R.id.order_source));
        assertEquals("待收款", text(all, 0, R.id.state));
        // The waiting rows hold the two orders placed before auto_take was set; row 0 is the A2
        // order, as the order number checked after the click confirms.
        assertEquals("¥5.00", text(waiting, 0, R.id.price));
        assertEquals("下单人：", text(waiting, 0, R.id.waiter_name));
        assertEquals("¥20.00", text(waiting, 1, R.id.price));
        // No closed order: one placeholder row.
        assertEquals(OrdersAdapter.VIEW_TYPE_EMPTY, closed.getAdapter().getItemViewType(0));

        // The waiting tab clears the new-order spot, on the tab and the bottom bar.
        OrderManagerFragment fragment = (OrderManagerFragment) main.getSupportFragmentManager()
                .findFragmentByTag(OrderManagerFragment.class.getName());
        // The spot is forced on, so the test does not depend on a push having arrived first.
        fragment.showRedSpot(1, true);
        View spot = tabs.getTabAt(1).getCustomView().findViewById(R.id.red_spot);
        assertEquals(View.VISIBLE, spot.getVisibility());
        tabs.getTabAt(1).select();
        idle();
        assertEquals(View.GONE, spot.getVisibility());

        waiting.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailsNewActivity.PageParams params = (OrderDetailsNewActivity.PageParams) nextStarted()
                .getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        assertEquals(cola, params.getOrderNo());
    }

    @Test
    public void loadMoreTakesNextPageAndRefreshStartsOver() throws Exception {
        login();
        // Twenty-one orders is one more than the 20 the first page is expected to hold, which
        // leaves exactly one row for the second page.
        for (int i = 0; i < 21; i++) {
            counterOrder();
        }
        MainActivity main = openOrderTab();
        RecyclerView all = list(main, 0);
        await("first page", () -> all.getAdapter().getItemCount() == 20);

        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        // Scroll far down, then drag upward from 1000 to 400: the load-more gesture.
        drag(refresh, all, 100000, 1000, 400);
        await("second page", () -> all.getAdapter().getItemCount() == 21);

        // Two more orders make 23; refresh reloads only the first page of 20, and the next
        // load-more brings the remaining 3.
        counterOrder();
        counterOrder();
        // Scroll far up, then drag downward from 300 to 900: the pull-to-refresh gesture.
        drag(refresh, all, -100000, 300, 900);
        await("refresh", () -> all.getAdapter().getItemCount() == 20);
        drag(refresh, all, 100000, 1000, 400);
        await("page 2 again", () -> all.getAdapter().getItemCount() == 23);
    }

    /** Scrolls the list to one end, then a finger drags from y to y2 over the refresh layout. */
    private void drag(SmartRefreshLayout layout, RecyclerView list, int scroll, float y, float y2) {
        list.scrollBy(0, scroll);
        idle();
        long t = SystemClock.uptimeMillis();
        // Four equal steps; for y=1000 and y2=400 each step is -150, so the moves land at 850,
        // 700, 550 and 400 before the UP at 400.
        float step = (y2 - y) / 4;
        // Every event shares downTime t, and event times rise 10 ms apart, so the layout sees one
        // continuous gesture at a fixed x of 300.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300, y + step * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 300, y2, 0));
        idle();
    }

    /** A counter order of one 米饭, placed through the app's API client. */
    private void counterOrder() {
        // The dish id is looked up on the server by name rather than hard-coded.
        CreateOrder.ProductInfo rice = new CreateOrder.ProductInfo(1, 1, server.dishId("米饭"), null);
        // blockingFirst waits for the response, so each order exists on the server before the next
        // step runs.
        NetProvider.getInstance().creatApiService()
                .createOrder(new CreateOrder.Param("app", 0, 2, "", Collections.singletonList(rice))).blockingFirst();
    }
}
