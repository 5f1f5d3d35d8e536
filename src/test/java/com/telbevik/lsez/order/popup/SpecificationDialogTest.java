/*
 * Opens the ordering page without a table, taps a dish that needs a specification, and works the
 * spec dialog shown as a fragment: format and flavour tags, an add-on row's increase button, and
 * the add, increase, decrease and close controls. Results are read from three places: the dialog's
 * own price and count, the ordering page's total and menu badge, and ShoppingCatManager's
 * null-table cart. Each tap is followed by idle() so posted UI work runs before the next read. The
 * second test recreates the page and expects the open dialog to come back with it.
 */
package com.telbevik.lsez.order.popup;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.order.OrderTest;
import com.telbevik.lsez.order.activity.OrderDishesActivity;
import com.telbevik.lsez.order.bean.ShoppingCartBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Choosing format, flavour and add-ons of a dish in the spec dialog. */
public class SpecificationDialogTest extends OrderTest {

    @Test
    public void chosenFormatFlavourAndAddOnMakeOneCartLine() throws Exception {
        login();
        // The null argument matches the null-table cart that is read through getShoppingList(null)
        // below.
        OrderDishesActivity a = orderDishes(null);
        add(a, "宫保鸡丁");
        Dialog d = specDialog(a);
        assertEquals("38.00", text(d.findViewById(R.id.food_price)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.add_to_cart).getVisibility());

        // Picking the small format and a flavour changes the shown price from 38.00 to 28.00; row
        // 3 shows the add-on's ¥2.00 price, and row 4's increase button adds one of it.
        choose(d, "小份", "特辣");
        row(d, 4).findViewById(R.id.btn_increase).performClick();
        idle();
        assertEquals("28.00", text(d.findViewById(R.id.food_price)));
        assertEquals("¥2.00", text(row(d, 3).findViewById(R.id.tv_price)));
        // Adding once and then increasing gives a count of 2, so the page total is 2 × 28.00 =
        // 56.00 and the dish's badge shows 2.
        press(d.findViewById(R.id.add_to_cart));
        press(d.findViewById(R.id.increase));
        assertEquals("2", text(d.findViewById(R.id.food_num)));
        press(d.findViewById(R.id.close));
        assertEquals("56.00", text(a, R.id.price_text));
        assertEquals("2", text(row(menuList(a), "宫保鸡丁").findViewById(R.id.menu_num)));

        // Both taps land on a single cart line carrying the chosen format, one tag, the add-on
        // with count 1 and a dish total of 2.
        List<ShoppingCartBean.DishesItemBean> cart = ShoppingCatManager.getInstance().getShoppingList(null);
        assertEquals(1, cart.size());
        ShoppingCartBean.DishesItemBean line = cart.get(0);
        assertEquals("小份", line.getFormatName());
        assertEquals(1, line.getTagLists().size());
        assertEquals("特辣", line.getTagLists().get(0).getTag_name());
        assertEquals("米饭", line.getAdditionalLists().get(0).getName());
        assertEquals(1, line.getAdditionalLists().get(0).getNum());
        assertEquals(2, line.getDishTotalNum());

        // Opened again: the default choice is not in the cart; the same choice shows its count.
        row(menuList(a), "宫保鸡丁").findViewById(R.id.add_btn).performClick();
        idle();
        d = specDialog(a);
        assertEquals(View.VISIBLE, d.findViewById(R.id.add_to_cart).getVisibility());
        // Reopening starts from the default choice, which is not in the cart, so the add button
        // shows; picking the same format, flavour and add-on again matches the existing line and
        // shows its count of 2.
        choose(d, "小份", "特辣");
        row(d, 4).findViewById(R.id.btn_increase).performClick();
        idle();
        assertEquals("2", text(d.findViewById(R.id.food_num)));
        // Two decreases take the line from 2 to 0, which brings the add button back; after
        // closing, the counter cart is empty and the bottom button shows its empty text.
        press(d.findViewById(R.id.decrease));
        press(d.findViewById(R.id.decrease));
        assertEquals(View.VISIBLE, d.findViewById(R.id.add_to_cart).getVisibility());
        press(d.findViewById(R.id.close));
        idle();
        assertEquals(0, ShoppingCatManager.getInstance().getTotalNum(null));
        assertEquals("未选择", text(a, R.id.ok_btn));
    }

    /** The open dialog is rebuilt with its page (e.g. when turned). */
    @Test
    public void openDialogIsRebuiltWithItsPage() throws Exception {
        login();
        ActivityController<OrderDishesActivity> c = startPage(IPage.PageName.orderDish, null);
        // The dish row can only be found once the menu list has laid out at least five rows.
        await("menu", () -> menuList(c.get()).getChildCount() >= 5);
        add(c.get(), "宫保鸡丁");
        // recreate() destroys and rebuilds the activity; the restored dialog fragment must show
        // the default 38.00 price again.
        c.recreate();
        assertEquals("38.00", text(specDialog(c.get()).findViewById(R.id.food_price)));
    }

    /** A tap, then the frame passes (ButterKnife drops a second tap within one frame). */
    private void press(View v) {
        v.performClick();
        idle();
    }

    private Dialog specDialog(OrderDishesActivity a) {
        // Keeps the last SpecificationDialog in the fragment list that is still added, so
        // instances no longer attached are skipped.
        SpecificationDialog f = null;
        for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof SpecificationDialog && x.isAdded()) {
                f = (SpecificationDialog) x;
            }
        }
        // idle() lets the dialog be created before getDialog(); if no dialog fragment was found, f
        // is null and this throws.
        idle();
        return f.getDialog();
    }

    private static View row(Dialog d, int position) {
        RecyclerView list = d.findViewById(R.id.recyclerView_specification);
        // findViewByPosition returns only rows the layout manager has laid out, so positions 1 to
        // 4 must be on screen.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the format tag and the flavour tag with these names. */
    private void choose(Dialog d, String format, String flavour) {
        // Row 1 holds the format tags and row 2 the flavour tags, each a flow layout whose tag
        // views carry their name in the first child.
        tap((ViewGroup) row(d, 1).findViewById(R.id.flow_specification), format);
        tap((ViewGroup) row(d, 2).findViewById(R.id.flow_specification), flavour);
    }

    private void tap(ViewGroup flow, String name) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            ViewGroup tag = (ViewGroup) flow.getChildAt(i);
            // Stops at the first tag whose first child has this text; if no tag matches, the loop
            // ends and the test fails.
            if (name.equals(text(tag.getChildAt(0)))) {
                tag.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tag " + name);
    }
}
