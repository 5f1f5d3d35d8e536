package com.telbevik.lsez.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.order.activity.OrderDishesActivity;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Steps shared by the ordering and checkout tests. */
public abstract class OrderTest extends AppTest {

    protected APIService api() {
        return NetProvider.getInstance().creatApiService();
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected void idleFor(long ms) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(ms));
    }

    /** The page params of a started page. */
    @SuppressWarnings("unchecked")
    protected static <T> T params(Intent intent) {
        // Unchecked cast: the caller's type must match the page's params class.
        return (T) intent.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
    }

    /** Builds the page the app asked to start last, checking its class (follows the route). */
    protected <T extends Activity> T follow(Class<T> cls) {
        // Consumes the last started intent, so call it right after the action that opens the page.
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the table on the server and reads it back as the table screens do. */
    protected TableInfoBean.TablesBean openTable(String name) {
        String id = String.valueOf(server.tableId(name));
        api().openTable(new APIService.OpenTablePara(id)).blockingFirst();
        return api().getTableInfo(new APIService.GetTablepara(id)).blockingFirst().getData();
    }

    /** Places an order as another till would: dish name, count, dish name, count... Returns its number. */
    protected String placeOrder(TableInfoBean.TablesBean table, Object... dishes) {
        List<CreateOrder.ProductInfo> list = new ArrayList<>();
        // Pairs are dish name then Integer count, for example ("米饭", 2, "可乐", 1) gives two
        // products. An odd length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < dishes.length; i += 2) {
            list.add(new CreateOrder.ProductInfo((Integer) dishes[i + 1], 1, server.dishId((String) dishes[i]), null));
        }
        // Without a table, the order is sent with 2 in place of 1 and has no table id or user
        // count.
        CreateOrder.Param para = new CreateOrder.Param("app", 0, table == null ? 2 : 1, "", list);
        if (table != null) {
            para.setTable_id(table.getId() + "").setUser_count("2");
        }
        return api().createOrder(para).blockingFirst().getData().getOrder_no();
    }

    /** How the server recorded the order as paid (1 cash, 2/3 WeChat/Alipay bookkeeping, 4/5 WeChat/Alipay QR). */
    protected int payType(String orderNo) {
        // Reads only the first transaction of the order.
        return api().getOrderDetail(new APIService.GetOrderDetailPara(orderNo)).blockingFirst().getData().getTrans_info().get(0).getType();
    }

    /** Starts the ordering page (null table: quick order) and waits for the menu. */
    protected OrderDishesActivity orderDishes(TableInfoBean.TablesBean table) throws Exception {
        OrderDishesActivity a = this.<OrderDishesActivity>startPage(IPage.PageName.orderDish,
                table == null ? null : new OrderDishesActivity.PageParams(table)).get();
        // Waits until at least 5 menu rows are laid out.
        await("menu", () -> menuList(a).getChildCount() >= 5);
        return a;
    }

    protected static ListView menuList(Activity a) {
        return ((StickyListHeadersListView) a.findViewById(R.id.menu_list)).getWrappedList();
    }

    /** The visible row of the list that shows this dish name. */
    protected static View row(ListView list, String name) {
        // Only rows laid out on screen are searched, not every row of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.menu_text);
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        fail("no row " + name);
        // Not reached, since fail throws.
        return null;
    }

    /** Taps "+" on each named dish of the menu (the round add button while none is in the cart). */
    protected void add(Activity a, String... names) {
        for (String name : names) {
            View row = row(menuList(a), name);
            View addView = row.findViewById(R.id.add_view);
            (addView.getVisibility() == View.VISIBLE ? addView : row.findViewById(R.id.add_btn)).performClick();
            // Lets the cart and the row update before the next dish is tapped.
            idle();
        }
    }

    /** In the open number picker (SelectNumDialog), taps below the middle steps times, then confirms. */
    protected void pickNumber(FragmentActivity a, int steps) {
        DialogFragment dialog = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matched by simple name. If several match, the last one wins.
            if (f instanceof DialogFragment && f.getClass().getSimpleName().equals("SelectNumDialog")) {
                dialog = (DialogFragment) f;
            }
        }
        if (dialog == null) {
            fail("no number picker");
        }
        View picker = dialog.getDialog().findViewById(R.id.num_pv);
        for (int i = 0; i < steps; i++) {
            long t = SystemClock.uptimeMillis();
            // A tap 2 px above the bottom edge, below the middle, moves the picker one step.
            float y = picker.getHeight() - 2;
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
            // Leaves time for each step's scroll to finish before the next tap.
            idleFor(500);
        }
        dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
        idle();
    }
}
