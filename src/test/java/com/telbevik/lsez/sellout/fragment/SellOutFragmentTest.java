/*
 * Exercises the two-page sell-out screen: the on-sale page sells out dishes chosen across
 * categories in one confirmation, and the sold-out page lists them, filters them by a pinyin
 * search and restores one. Pages are taken from the ViewPager's adapter and share one layout of
 * category list, dish list and confirm button. Tapping a category changes the dish list while
 * earlier dish choices are kept, so 宫保鸡丁 and 可乐 are sold out together. Results are checked against
 * server.soldOutDishIds().
 */
package com.telbevik.lsez.sellout.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.sellout.activity.SellOutManageActivity;
import com.telbevik.lsez.sellout.adapter.PageAdapter;
import com.telbevik.lsez.sellout.widget.SellOutDishGroupItemView;
import com.telbevik.lsez.sellout.widget.SellOutDishItemView;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * The tabbed sell-out screen (started on its own: nothing in the app opens it). Dishes
 * chosen across categories are sold out together; the sold-out tab then lists them, found by
 * pinyin, and puts them back on sale.
 */
public class SellOutFragmentTest extends AppTest {

    /** Taps the row of the list whose category or dish has that name. */
    private void tap(View page, int list, String name) {
        // Only attached rows are searched; any row that is not a dish item is cast to a category
        // item, so another row type would throw ClassCastException.
        RecyclerView rv = page.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            String n = v instanceof SellOutDishItemView ? ((SellOutDishItemView) v).getData().getRawData().getName()
                    : ((SellOutDishGroupItemView) v).getData().getRawData().getClass_name();
            if (n.equals(name)) {
                v.performClick();
                // Runs the click's effects, a selection or a category switch, before the next
                // step.
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static int count(View page, int list) {
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * The button opens a confirmation dialog whose confirm_view sends the request; the two toasts
     * awaited by the test differ in text, so no reset is needed between them.
     */
    private void confirm(View page, String toast) {
        page.findViewById(R.id.confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_view).performClick();
        await(toast, () -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void dishesAreSoldOutAndRestoredAcrossTabs() throws Exception {
        login();
        SellOutManageActivity a = start(SellOutManageActivity.class, null).get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals("售卖中", tabs.getTabAt(0).getText().toString());
        assertEquals("已沽清", tabs.getTabAt(1).getText().toString());
        View onSale = ((PageAdapter) pager.getAdapter()).getItem(0).getView();
        // Three categories on sale, the first one showing two dishes.
        await("categories", () -> count(onSale, R.id.category) == 3 && count(onSale, R.id.dishes) == 2);
        assertEquals("沽清", ((TextView) onSale.findViewById(R.id.confirm)).getText().toString());

        // The sold-out tab, seen once: nothing sold out yet.
        tabs.getTabAt(1).select();
        View soldOut = ((PageAdapter) pager.getAdapter()).getItem(1).getView();
        await("empty", () -> soldOut.findViewById(R.id.content_empty_view).getVisibility() == View.VISIBLE);
        tabs.getTabAt(0).select();
        idle();

        onSale.findViewById(R.id.confirm).performClick();
        // With no dish chosen the button only shows a toast and opens no dialog.
        assertEquals("您还未选择任何菜品！", ShadowToast.getTextOfLatestToast());
        tap(onSale, R.id.dishes, "宫保鸡丁");
        // Switching category keeps 宫保鸡丁 chosen.
        tap(onSale, R.id.category, "饮品");
        tap(onSale, R.id.dishes, "可乐");
        confirm(onSale, "沽清成功！");
        assertEquals(new HashSet<>(Arrays.asList(server.dishId("宫保鸡丁"), server.dishId("可乐"))), server.soldOutDishIds());
        // 饮品 held only 可乐, so the category leaves the on-sale list: three become two.
        await("on sale left", () -> count(onSale, R.id.category) == 2);

        // SellOutEvent made the sold-out tab reload when it shows again.
        tabs.getTabAt(1).select();
        // Two categories, the first showing its one sold-out dish.
        await("sold out", () -> count(soldOut, R.id.category) == 2 && count(soldOut, R.id.dishes) == 1);
        ((EditText) soldOut.findViewById(R.id.search_bar)).setText("kele");
        idle();
        assertEquals(1, count(soldOut, R.id.search_result));
        tap(soldOut, R.id.search_result, "可乐");
        // On the sold-out page the button restores dishes instead of selling them out.
        assertEquals("恢复售卖", ((TextView) soldOut.findViewById(R.id.confirm)).getText().toString());
        confirm(soldOut, "取消沽清成功！");
        assertEquals(Collections.singleton(server.dishId("宫保鸡丁")), server.soldOutDishIds());
    }
}
