/*
 * Covers ConfirmOrderActivity, reached from the ordering page's ok button, for counter orders,
 * table orders, quick-food mode and an empty cart. Most tests fill the cart on
 * OrderDishesActivity, follow to the confirm page and tap confirm. They then check the server's
 * order detail, the next started page's params and the ShoppingCatManager cart for that table,
 * keyed by null for the counter.
 */
package com.telbevik.lsez.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.order.OrderTest;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.ordermanager.bean.OrderDetailBean;
import com.telbevik.lsez.sellout.bean.SellOutDishParam;
import com.telbevik.lsez.table.bean.TableInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Confirming and placing the order. */
public class ConfirmOrderActivityTest extends OrderTest {

    /** Counter: pick-up number from the server, note, createOrder, then checkout with flag 2; cart cleared. */
    @Test
    public void counterOrderIsPlacedAndGoesToCheckout() throws Exception {
        login();
        OrderDishesActivity dishes = orderDishes(null);
        add(dishes, "鱼香肉丝", "米饭", "米饭");
        click(dishes, R.id.ok_btn);
        ConfirmOrderActivity c = follow(ConfirmOrderActivity.class);
        // In counter mode the pick-up number is fetched from the server, and it is 1 for the first
        // order. The desk view is hidden.
        await("pick-up number", () -> "1".equals(text(c, R.id.pick_num)));
        assertEquals(View.GONE, c.findViewById(R.id.desk_view).getVisibility());
        // Three items (米饭 twice) appear as two rows and total ¥32.00.
        assertEquals("3", text(c, R.id.dish_total_num));
        assertEquals(2, ((LinearLayout) c.findViewById(R.id.dish_layout)).getChildCount());
        assertEquals("¥32.00", text(c, R.id.price_text));

        ((EditText) c.findViewById(R.id.tip_text)).setText("打包");
        click(c, R.id.confirm_order_btn);
        await("order placed", c::isFinishing);
        // The order just placed is the only one on the server, so it is taken as the first entry.
        String no = server.orderNos().get(0);
        OrderDetailBean order = api().getOrderDetail(new APIService.GetOrderDetailPara(no)).blockingFirst().getData();
        assertEquals("32.00", order.getTotal_price());
        assertEquals("打包", order.getOrder_desc());
        assertEquals("1", order.getPickup_num());
        CheckOutActivity.PageParams checkout = params(nextStarted());
        assertEquals(no, checkout.getOrderNum());
        // Counter orders go to checkout with flag 2, whereas the quick-food table order below uses
        // flag 1.
        assertEquals(2, checkout.getFlag());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Placing the order empties the counter cart.
        assertFalse(ShoppingCatManager.getInstance().isHaveMenu(null));
    }

    /** Table: a sold-out dish is refused (code 10001) and kept; deleting it, choosing guests, then placed. */
    @Test
    public void tableOrderRefusedForSoldOutDishThenPlaced() throws Exception {
        login();
        TableInfoBean.TablesBean table = openTable("A2");
        OrderDishesActivity dishes = orderDishes(table);
        add(dishes, "可乐", "牛肉面");
        click(dishes, R.id.ok_btn);
        ConfirmOrderActivity c = follow(ConfirmOrderActivity.class);
        assertEquals("A2", text(c, R.id.desk_name));
        assertEquals(View.GONE, c.findViewById(R.id.pick_num_view).getVisibility());
        // The dish is sold out only after the cart is built, so the refusal comes from the server
        // at placement time.
        api().setSellOutDishes(new SellOutDishParam(Collections.singleton(server.dishId("可乐")))).blockingFirst();

        click(c, R.id.confirm_order_btn);
        // The toast names the dish. The page stays open and the cart still holds both items.
        await("refusal", () -> "可乐已售罄".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());
        assertEquals(2, ShoppingCatManager.getInstance().getTotalNum(table));

        LinearLayout rows = c.findViewById(R.id.dish_layout);
        // Deleting the first row asks for confirmation. Once confirmed, one row remains and the
        // total falls to ¥18.00.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_view).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals("¥18.00", text(c, R.id.price_text));

        click(c, R.id.user_num);
        // Choosing index 2 in the number picker sets the guest field to 3, and the server records
        // that people count.
        pickNumber(c, 2);
        assertEquals("3", text(c, R.id.user_num));
        click(c, R.id.confirm_order_btn);
        await("order placed", c::isFinishing);
        // A normal table order shows the success toast and starts no page. The table takes status
        // 4 and its cart is emptied.
        assertEquals("下单成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.tableStatus(table.getId()));
        String no = server.tableOrderNo(table.getId());
        OrderDetailBean order = api().getOrderDetail(new APIService.GetOrderDetailPara(no)).blockingFirst().getData();
        assertEquals("18.00", order.getTotal_price());
        assertEquals(3, order.getPeople_num());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShoppingCatManager.getInstance().isHaveMenu(table));
    }

    /** Quick-food mode: a table order also takes a pick-up number and goes straight to checkout (flag 1). */
    @Test
    public void quickFoodTableOrderGoesToCheckout() throws Exception {
        login();
        // The new table_order value reaches the app only after the store config is fetched again
        // and stored in UserModelManager.
        server.setConfig("table_order", "1");
        UserModelManager.getInstance().setStoreConfig(api().getConfig().blockingFirst().getData().getConfig());
        OrderDishesActivity dishes = orderDishes(openTable("A1"));
        add(dishes, "米饭");
        click(dishes, R.id.ok_btn);
        ConfirmOrderActivity c = follow(ConfirmOrderActivity.class);
        await("pick-up number", () -> "1".equals(text(c, R.id.pick_num)));
        click(c, R.id.confirm_order_btn);
        await("order placed", c::isFinishing);
        CheckOutActivity.PageParams checkout = params(nextStarted());
        assertEquals(server.tableOrderNo(server.tableId("A1")), checkout.getOrderNum());
        // Quick-food table orders also get a pick-up number, and they open checkout with flag 1.
        assertEquals(1, checkout.getFlag());
    }

    /** With nothing left in the cart the order is not sent. */
    @Test
    public void emptyCartIsNotOrdered() throws Exception {
        login();
        // The page is opened directly with null params and an empty cart, so confirming only shows
        // the toast and the server gets no order.
        ConfirmOrderActivity c = this.<ConfirmOrderActivity>startPage(IPage.PageName.orderConfirm, null).get();
        click(c, R.id.confirm_order_btn);
        assertEquals("当前购物车已没有任何商品可供下单！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orderNos().isEmpty());
    }
}
