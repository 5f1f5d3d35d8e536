/*
 * Opens the template library from the dish list and exercises it end to end. This covers the class
 * tabs, the class picker, the A–Z letter bar, and pinyin and name search with a fallback to a
 * custom dish. It also adds a template dish through the dish editor. pages finds each class's list
 * by walking the activity's fragments. openLibrary is called again at the end to show that a fresh
 * library marks dishes the store already has.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.fragment.TemplateDishFragment;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Adding dishes from the template library, opened from the dish list's bottom bar. */
public class AddTemplateDishActivityTest extends AppTest {

    /**
     * Each call starts a new dish list and a new library, so only server state carries over from
     * an earlier library.
     */
    private AddTemplateDishActivity openLibrary() {
        ManageDishActivity list = start(ManageDishActivity.class, null).get();
        click(list, R.id.add_from_template);
        AddTemplateDishActivity t = Robolectric.buildActivity(AddTemplateDishActivity.class, nextStarted()).setup().get();
        TabLayout tabs = t.findViewById(R.id.tab_layout);
        // Tabs and fragment views appear separately, so both counts must reach three before pages
        // can be indexed by tab.
        await("classes", () -> tabs.getTabCount() == 3 && pages(t).size() == 3);
        return t;
    }

    /** The class pages, in tab order. */
    private static List<View> pages(AddTemplateDishActivity t) {
        // Fragments without a created view are skipped, so list indexes match tab positions only
        // once every page exists.
        List<View> views = new ArrayList<>();
        for (Fragment f : t.getSupportFragmentManager().getFragments()) {
            if (f instanceof TemplateDishFragment && f.getView() != null) {
                views.add(f.getView());
            }
        }
        return views;
    }

    @Test
    public void addsTemplateDishByClassSearchOrName() throws Exception {
        login();
        AddTemplateDishActivity t = openLibrary();
        TabLayout tabs = t.findViewById(R.id.tab_layout);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("面点", tabs.getTabAt(2).getText());
        View all = pages(t).get(0);
        assertEquals("[葱油饼, 回锅肉, 麻婆豆腐, 小笼包]", Ui.texts(all, R.id.dish_name).toString());
        // Index 2 is the 面点 tab, whose list is a subset of 全部.
        assertEquals("[葱油饼, 小笼包]", Ui.texts(pages(t).get(2), R.id.dish_name).toString());

        // the class picker over the tabs (it lists sub-classes; this library has none): "全部" goes back to the first tab
        tabs.getTabAt(2).select();
        click(t, R.id.down_btn);
        assertEquals(View.VISIBLE, t.findViewById(R.id.class_layout).getVisibility());
        click(t, R.id.all_class_text);
        assertEquals(View.GONE, t.findViewById(R.id.class_layout).getVisibility());
        assertEquals(0, tabs.getSelectedTabPosition());

        // the letter bar: touching X shows the letter over the list
        View bar = all.findViewById(R.id.my_bar);
        // The test assumes 5dp of padding at each end of the bar, converted to pixels with the
        // screen density.
        float padding = 5 * t.getResources().getDisplayMetrics().density;
        // The remaining height is split into 26 equal letter rows.
        float row = (bar.getHeight() - 2 * padding) / 26;
        // 23.5 rows down is the middle of row index 23, which is X in A–Z order. For example, with
        // a bar height of 270 at density 1, each row is 10 and y is 5 + 235 = 240.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, padding + 23.5f * row, 0));
        assertEquals("X", Ui.text(all, R.id.current_letter));
        // Lifting the touch must hide the letter overlay again.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, padding + 23.5f * row, 0));
        assertEquals(View.GONE, all.findViewById(R.id.current_letter).getVisibility());

        // search by pinyin, then a name not in the library is added as typed
        EditText search = t.findViewById(R.id.search_bar);
        // setText drives the search and idle runs the queued filtering; "xiao" matches only 小笼包,
        // by pinyin.
        search.setText("xiao");
        idle();
        assertEquals("[小笼包]", Ui.texts(t.findViewById(R.id.search_result), R.id.dish_name).toString());
        search.setText("鱼头");
        idle();
        // With no match, the add-as-new layout is shown in place of results.
        assertEquals(View.VISIBLE, t.findViewById(R.id.layout_no_dish).getVisibility());
        click(t, R.id.add_dish);
        Intent custom = nextStarted();
        // The flag marks the editor as opened from the template screen, and the typed search text
        // becomes the dish name.
        assertTrue(custom.getBooleanExtra(ManageDishEditActivity.FROM_ADD_TEMPLATE, false));
        assertEquals("鱼头", ((DishBean) custom.getParcelableExtra("DISH_BEAN")).getName());

        // 家常菜 → 回锅肉: the editor asks for the price and unit, then the row is marked added
        View home = pages(t).get(1);
        // Page index 1 is 家常菜.
        Ui.click(home, "回锅肉");
        Intent pick = nextStarted();
        DishBean bean = pick.getParcelableExtra("DISH_BEAN");
        // A template pick carries a picture name starting "tpl_".
        assertTrue(bean.getPic().startsWith("tpl_"));
        ManageDishEditActivity e = Robolectric.buildActivity(ManageDishEditActivity.class, pick).setup().get();
        // The save-and-add button is hidden in this mode.
        assertEquals(View.GONE, e.findViewById(R.id.dish_save_and_add_btn).getVisibility());
        ((EditText) e.findViewById(R.id.et_dish_price)).setText("32");
        Ui.chooseUnit(e, "份");
        click(e, R.id.dish_save_btn);
        await("saved", e::isFinishing);
        // The template id travels from the library through the editor to the stored dish.
        assertEquals(bean.getTemplate_dish_id(), Ui.serverDish(server.dishId("回锅肉")).getTemplate_dish_id());
        View added = Ui.find(home, "回锅肉");
        // The marker is found through the name view's parent, so this relies on img_add sitting in
        // the same row layout as the name.
        assertEquals(View.VISIBLE, ((View) added.getParent()).findViewById(R.id.img_add).getVisibility());

        // opened again, the library marks what the store already has
        View again = pages(openLibrary()).get(0);
        assertEquals(View.VISIBLE, ((View) Ui.find(again, "回锅肉").getParent()).findViewById(R.id.img_add).getVisibility());
        // A dish the store never added keeps its marker hidden.
        assertEquals(View.GONE, ((View) Ui.find(again, "麻婆豆腐").getParent()).findViewById(R.id.img_add).getVisibility());
    }
}
