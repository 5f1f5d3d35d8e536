/*
 * Tests OrderDishesActivity in counter mode (null table) and table mode. It covers the menu
 * groups, adding and reducing dishes, totals, search, the cart panel and the hand-off to the
 * confirm page. It also covers the table's QR dialog and cancelling an opened table. Cart contents
 * are checked through the ShoppingCatManager singleton, whose carts are keyed by table, with null
 * for the counter.
 */
package com.telbevik.lsez.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.order.OrderTest;
import com.telbevik.lsez.order.bean.MenuItemBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.table.bean.TableInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ordering from the menu, quick (counter) and table mode. */
public class OrderDishesActivityTest extends OrderTest {

    /** Quick order (Home tile): menu, add/reduce, search by name and pinyin, cart panel, "选好了". */
    @Test
    public void quickOrderFillsCartAndGoesToConfirm() throws Exception {
        login();
        OrderDishesActivity a = orderDishes(null);
        assertEquals("快速点单", text(a, R.id.tv_title));
        // The menu has three groups, and an empty cart labels the ok button 未选择.
        assertEquals(3, ((ListView) a.findViewById(R.id.group_list)).getAdapter().getCount());
        assertEquals("未选择", text(a, R.id.ok_btn));

        add(a, "鱼香肉丝", "鱼香肉丝", "米饭", "可乐");
        // Reducing 可乐 from 1 to 0 hides its count buttons. That leaves two 鱼香肉丝 at 28.00 and one
        // 米饭 at 2.00, so the total is 58.00 and the badge shows 3.
        row(menuList(a), "可乐").findViewById(R.id.reduce_btn).performClick();
        idle();
        assertEquals("2", text(row(menuList(a), "鱼香肉丝").findViewById(R.id.menu_num)));
        assertEquals(View.GONE, row(menuList(a), "可乐").findViewById(R.id.btn_layout).getVisibility());
        assertEquals("58.00", text(a, R.id.price_text));
        assertEquals("3", text(a, R.id.red_spot_text));

        // Search matches pinyin initials (mf), full pinyin (niurou) and a character in the name (肉
        // matches two dishes). When nothing matches, the no-dish layout becomes visible.
        assertEquals(Arrays.asList("米饭"), search(a, "mf"));
        assertEquals(Arrays.asList("牛肉面"), search(a, "niurou"));
        assertEquals(Arrays.asList("鱼香肉丝", "牛肉面"), search(a, "肉"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_no_dish).getVisibility());
        assertEquals(new ArrayList<String>(), search(a, "xyz"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_no_dish).getVisibility());
        // Clears the search before the cart panel is opened.
        click(a, R.id.clear_btn);

        click(a, R.id.price_layout);
        // Advances the clock by 300 ms so that the panel is visible when it is checked.
        idleFor(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.shopping_list_layoout).getVisibility());
        // The panel lists two rows, 鱼香肉丝 and 米饭, because 可乐 is no longer in the cart.
        assertEquals(2, ((ListView) a.findViewById(R.id.shopping_list)).getAdapter().getCount());

        click(a, R.id.ok_btn);
        Intent confirm = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm page is started with no params. When it returns RESULT_OK, the ordering page
        // finishes with RESULT_OK as well.
        assertNull(params(confirm));
        shadowOf(a).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** Table mode: own cart, the table's QR code, clearing the cart, cancelling the opened table. */
    @Test
    public void tableModeShowsQrCodeAndCancelsTable() throws Exception {
        login();
        server.setConfig("table_order", "2");
        // The config is refetched so that the table_order value of 2 takes effect in the app.
        UserModelManager.getInstance().setStoreConfig(api().getConfig().blockingFirst().getData().getConfig());
        TableInfoBean.TablesBean table = openTable("A1");
        OrderDishesActivity a = orderDishes(table);
        // In table mode the title joins the region name and the table name with a slash, and the
        // cancel button is shown.
        assertEquals("大厅/A1", text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cancellation).getVisibility());

        add(a, "可乐");
        assertEquals(1, ShoppingCatManager.getInstance().getTotalNum(table));
        // The table has its own cart, so adding here leaves the counter cart at 0.
        assertEquals(0, ShoppingCatManager.getInstance().getTotalNum(null));
        click(a, R.id.clear_shopping_layout);
        assertEquals("未选择", text(a, R.id.ok_btn));
        assertFalse(ShoppingCatManager.getInstance().isHaveMenu(table));

        assertEquals(View.VISIBLE, a.findViewById(R.id.code).getVisibility());
        click(a, R.id.code);
        // The QR dialog's image loads asynchronously, so the test waits for a dialog that contains
        // the code view.
        await("table QR code", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.code) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        assertTrue(((ImageView) code.findViewById(R.id.code)).getDrawable() != null);
        code.dismiss();

        // Cancelling the opened table finishes the page and returns the table to status 2.
        click(a, R.id.cancellation);
        await("table cancelled", a::isFinishing);
        assertEquals(2, server.tableStatus(table.getId()));
    }

    /**
     * Sets the query and idles so the results update. It then collects the names of only those
     * adapter items that are products, skipping any other kind of item.
     */
    private List<String> search(OrderDishesActivity a, String query) {
        ((EditText) a.findViewById(R.id.search_bar)).setText(query);
        idle();
        ListView result = a.findViewById(R.id.search_result);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < result.getAdapter().getCount(); i++) {
            Object item = result.getAdapter().getItem(i);
            if (item instanceof MenuItemBean.ProductBean) {
                names.add(((MenuItemBean.ProductBean) item).getName());
            }
        }
        return names;
    }
}
