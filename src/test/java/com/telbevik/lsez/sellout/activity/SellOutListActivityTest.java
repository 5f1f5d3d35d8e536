/*
 * Checks the sold-out list page and the same activity opened in pick mode. The list starts empty,
 * the picker sells out two dishes by tapping rows, and its OK result is handed back to the list,
 * which then shows those dishes; tapping one there restores it. A picker closed after no taps
 * returns RESULT_CANCELED. Each helper works on the shared RecyclerView: row finds an attached
 * dish row by name, rows counts adapter items including category headers, and tap clicks and waits
 * for a toast.
 */
package com.telbevik.lsez.sellout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.sellout.widget.SellOutDishItemView;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** The sold-out list, and the picker it opens to sell dishes out. */
public class SellOutListActivityTest extends AppTest {

    /**
     * Searches only children currently attached to the RecyclerView, so the dish must be laid out;
     * header rows are skipped since they are not SellOutDishItemView.
     */
    private static SellOutDishItemView row(Activity a, String dish) {
        RecyclerView list = a.findViewById(R.id.sell_out_dishes_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof SellOutDishItemView && ((SellOutDishItemView) v).getData().getRawData().getName().equals(dish)) {
                return (SellOutDishItemView) v;
            }
        }
        throw new AssertionError("no row " + dish);
    }

    private static int rows(Activity a) {
        // Counts adapter items, which include category header rows as well as dishes.
        return ((RecyclerView) a.findViewById(R.id.sell_out_dishes_view)).getAdapter().getItemCount();
    }

    private void tap(Activity a, String dish, String toast) {
        row(a, dish).performClick();
        await(toast, () -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Cleared so a later await for the same toast text cannot pass on this earlier one.
        ShadowToast.reset();
    }

    @Test
    public void dishesPickedAreListedAndTappingOneRestoresIt() throws Exception {
        login();
        SellOutListActivity list = this.<SellOutListActivity>startPage(IPage.PageName.sellOutList, null).get();
        // An empty list is reported with a toast rather than a view.
        await("empty list", () -> "暂无已沽清的菜品".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();

        list.findViewById(R.id.right_container).performClick();
        Intent pick = nextStarted();
        // The picker is the same activity class, told to choose dishes by its page params.
        assertTrue(((SellOutListActivity.PageParams) pick.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).isChooseSellOutDish());
        SellOutListActivity picker = Robolectric.buildActivity(SellOutListActivity.class, pick).setup().get();
        assertEquals("选择沽清商品", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        // 热菜 2, 主食 2, 饮品 1: three headers and five dishes.
        await("dishes on sale", () -> rows(picker) == 8);
        tap(picker, "鱼香肉丝", "沽清成功！");
        tap(picker, "可乐", "沽清成功！");
        // The layer shows over a sold-out row at once, without reloading.
        assertEquals(View.VISIBLE, row(picker, "可乐").findViewById(R.id.layer).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList(server.dishId("鱼香肉丝"), server.dishId("可乐"))), server.soldOutDishIds());
        picker.findViewById(R.id.left_container).performClick();
        // RESULT_OK because dishes were sold out in this picker.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Activities built separately receive no results, so the picker's result is delivered to
        // the list by hand.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Four rows: each of the two sold-out dishes with its own category header.
        await("sold-out list", () -> rows(list) == 4);
        tap(list, "可乐", "取消沽清成功！");
        // The restored row stays in the list with its layer hidden.
        assertEquals(View.GONE, row(list, "可乐").findViewById(R.id.layer).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList(server.dishId("鱼香肉丝"))), server.soldOutDishIds());

        // A picker closed without a change does not make the list reload.
        list.findViewById(R.id.right_container).performClick();
        SellOutListActivity unchanged = Robolectric.buildActivity(SellOutListActivity.class, nextStarted()).setup().get();
        // Seven rows: three headers and four dishes, one fewer than before because 鱼香肉丝 is still
        // sold out.
        await("dishes on sale", () -> rows(unchanged) == 7);
        unchanged.findViewById(R.id.left_container).performClick();
        // Nothing was tapped, so the picker reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());
    }
}
