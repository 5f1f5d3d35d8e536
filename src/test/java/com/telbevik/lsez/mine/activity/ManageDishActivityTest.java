/*
 * Drives ManageDishActivity after login. It waits for the dish RecyclerView to have an adapter and
 * five rows, checks the first row's name, then clicks a row and inspects the intent that click
 * starts.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

/** The dish list (started on its own: nothing in the app opens it, every menu entry opens the RN page). */
public class ManageDishActivityTest extends AppTest {

    @Test
    public void listsDishesAndOpensEditor() throws Exception {
        login();
        ManageDishActivity a = start(ManageDishActivity.class, null).get();
        RecyclerView list = a.findViewById(R.id.dish_list_view);
        await("dish list", () -> list.getAdapter() != null && list.getChildCount() == 5);
        assertEquals("米饭", ((TextView) list.getChildAt(0).findViewById(R.id.dish_item_name)).getText().toString());
        // Row index 2 is expected to hold 宫保鸡丁. Clicking it starts the editor with that dish as
        // the DISH_BEAN parcelable, carrying both of its formats.
        list.getChildAt(2).performClick();
        Intent next = nextStarted();
        assertEquals(ManageDishEditActivity.class.getName(), next.getComponent().getClassName());
        DishBean dish = next.getParcelableExtra("DISH_BEAN");
        assertEquals("宫保鸡丁", dish.getName());
        assertEquals(2, dish.getDishFormatList().size());
    }
}
