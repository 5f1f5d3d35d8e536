/*
 * Covers the menu screens: the home tile that opens the React Native menu page, a cook book's
 * groups and dishes with sorting, adding and group deletion, and pricing a new store dish into the
 * book. openMenu reaches MenuCuisineActivity as a user would and waits for its dishes.
 * serverGroupDishes asks the API directly for a group's dish names, so the tests can compare the
 * screen with what the server stored.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.facebook.react.ReactRootView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.widget.drag.ItemTouchHelperAdapter;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.MenuGroupListBean;
import com.telbevik.lsez.mine.bean.MenucuisineBean;
import com.telbevik.lsez.mine.bean.MenucuisinePara;
import com.telbevik.lsez.mine.bean.SaveDishPara;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** The menu page, a cook book's groups and dishes, and pricing a dish into it. */
public class MenuCuisineActivityTest extends AppTest {

    /** The menu screen as the cook book list opens it for the seeded book. */
    private MenuCuisineActivity openMenu() {
        // The seeded data has exactly one cook book. Tapping its dish count starts the menu
        // screen, built from that intent.
        CookBookManagerActivity c = start(CookBookManagerActivity.class, null).get();
        RecyclerView rv = c.findViewById(R.id.rv);
        await("books", () -> rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.tvDishesCount).performClick();
        MenuCuisineActivity m = Robolectric.buildActivity(MenuCuisineActivity.class, nextStarted()).setup().get();
        // Returns only once the first group's dishes are shown, so callers can read lvTwo at once.
        await("dishes", () -> Ui.texts(m.findViewById(R.id.lvTwo), R.id.tvName).size() > 0);
        return m;
    }

    private static List<String> serverGroupDishes(String groupId) {
        // Calls getMenuItemList synchronously through blockingFirst and keeps the server's order,
        // which the sort check relies on.
        MenucuisinePara para = new MenucuisinePara();
        para.setId(groupId);
        List<String> names = new ArrayList<>();
        for (MenucuisineBean.ListBean b
                : NetProvider.getInstance().creatApiService().getMenuItemList(para).blockingFirst().getData().getList()) {
            names.add(b.getName());
        }
        return names;
    }

    @Test
    public void menuEntryOpensTheRnMenuPage() throws Exception {
        login();
        MainActivity.lauuchActivity(app, MainActivity.TAB_HOME);
        // lauuchActivity only starts an intent; MainActivity is built from it so the home tab
        // shows its eight tiles.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        RecyclerView tiles = main.findViewById(R.id.menu_list);
        await("tiles", () -> tiles.getChildCount() == 8);
        Ui.click(tiles, "菜单管理");
        MenuManageActivity menu = Robolectric.buildActivity(MenuManageActivity.class, nextStarted()).setup().get();
        // The menu page's first content child is a ReactRootView, whose module name and page
        // property are checked.
        ReactRootView root = (ReactRootView) ((android.view.ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("MJT", root.getJSModuleName());
        assertEquals("Menu", root.getAppProperties().getString("page"));
    }

    @Test
    public void groupsDishesSortAndAddDishesToGroup() throws Exception {
        login();
        MenuCuisineActivity m = openMenu();
        ListView groups = m.findViewById(R.id.lvOne);
        RecyclerView dishes = m.findViewById(R.id.lvTwo);
        // The book opens on its first group, 热菜, with its two dishes and their count in tvNum.
        assertEquals("[热菜, 主食, 饮品]", Ui.texts(groups, R.id.tvName).toString());
        assertEquals("[宫保鸡丁, 鱼香肉丝]", Ui.texts(dishes, R.id.tvName).toString());
        assertEquals("菜品（2个）", Ui.text(m.getWindow().getDecorView(), R.id.tvNum));
        shadowOf(groups).performItemClick(1);
        await("主食", () -> Ui.texts(dishes, R.id.tvName).toString().equals("[米饭, 牛肉面]"));
        // The group id is taken from the adapter item so the server can be asked for the same
        // group later.
        String mainGroup = ((MenuGroupListBean) groups.getAdapter().getItem(1)).getId();

        // sort: 牛肉面 dragged above 米饭, then saved
        click(m, R.id.tvSort);
        assertEquals("取消排序", Ui.text(m.getWindow().getDecorView(), R.id.tvSort));
        ((ItemTouchHelperAdapter) dishes.getAdapter()).onItemMove(0, 1);
        click(m, R.id.tvSave);
        await("sorted", () -> "菜品排序保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now returns 牛肉面 first, and tvSave is hidden again.
        assertEquals("[牛肉面, 米饭]", serverGroupDishes(mainGroup).toString());
        assertEquals(View.GONE, m.findViewById(R.id.tvSave).getVisibility());

        // a dish opens in the dish editor, fetched whole
        dishes.getChildAt(0).performClick();
        // The editor starts only after the whole dish is fetched, so the started intent is awaited
        // before it is read.
        await("dish", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent edit = nextStarted();
        assertEquals(ManageDishEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("牛肉面", ((DishBean) edit.getParcelableExtra("DISH_BEAN")).getName());
        click(m, R.id.tvAddMenu);
        CategoryModifyActivity.Param add = (CategoryModifyActivity.Param) nextStarted().getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        // Only the intents of the category pages are checked; neither page is built.
        assertEquals(1, add.modifyType);
        click(m, R.id.tvClassifyManage);
        assertEquals(CategoryManagerActivity.class.getName(), nextStarted().getComponent().getClassName());

        // dishes not yet in 主食 are offered; 可乐 is added to it
        click(m, R.id.tvAddCuisine);
        Intent select = nextStarted();
        SelectDishActivity.PageParams params = (SelectDishActivity.PageParams) select.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        // Flag 3 limits the select page to dishes not already in 主食, here the two from 热菜 and 可乐.
        assertEquals(3, params.flag);
        SelectDishActivity s = Robolectric.buildActivity(SelectDishActivity.class, select).setup().get();
        RecyclerView offered = s.findViewById(R.id.dish_list);
        await("offered", () -> Ui.texts(offered, R.id.dish_name).size() == 3);
        assertEquals("[宫保鸡丁, 鱼香肉丝, 可乐]", Ui.texts(offered, R.id.dish_name).toString());
        click(s, R.id.save_btn);
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());
        Ui.click(offered, "可乐");
        click(s, R.id.save_btn);
        await("added", s::isFinishing);
        // The added dish lands at the end of 主食, after the two sorted ones.
        assertEquals("[牛肉面, 米饭, 可乐]", serverGroupDishes(mainGroup).toString());

        // a group is deleted after its confirmation
        groups.getChildAt(2).findViewById(R.id.iv).performClick();
        Ui.dialog().findViewById(R.id.tvConfirm).performClick();
        await("deleted", () -> Ui.texts(groups, R.id.tvName).size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dishIsPricedIntoTheCookBook() throws Exception {
        login();
        SaveDishPara dish = new SaveDishPara();
        dish.setName("拍黄瓜");
        dish.setPrice("8");
        // The dish is created through the API with 鱼香肉丝's sale unit, because a dish without a unit
        // is refused. The store then holds six dishes while the book has five.
        dish.setSale_unit_id(Ui.serverDish(server.dishId("鱼香肉丝")).getSale_unit_id());
        NetProvider.getInstance().creatApiService().saveDish(dish).blockingFirst();
        MenuCuisineActivity m = openMenu();
        click(m, R.id.right_container);
        AddCuisineActivity a = Robolectric.buildActivity(AddCuisineActivity.class, nextStarted()).setup().get();
        ListView lv = a.findViewById(R.id.lvCuisine);
        // There are six rows: the five already on the book, and 拍黄瓜 at index 5.
        await("store dishes", () -> lv.getChildCount() == 6);
        // the five on the book already carry the "added" mark
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.rly).getVisibility());
        assertEquals(View.GONE, lv.getChildAt(5).findViewById(R.id.rly).getVisibility());
        shadowOf(lv).performItemClick(5);
        ShadowActivity.IntentForResult pricing = shadowOf(a).getNextStartedActivityForResult();
        CuisinePricingActivity p = Robolectric.buildActivity(CuisinePricingActivity.class, pricing.intent).setup().get();
        assertEquals("拍黄瓜", Ui.text(p.getWindow().getDecorView(), R.id.tvCuisine));
        ListView sizes = p.findViewById(R.id.lvCuisine);
        // The new dish has one size, 标准, at 0.00. Saving does not finish the page while it stays
        // at 0.00.
        assertEquals("[标准, 0.00]", Ui.texts(sizes).toString());
        click(p, R.id.tvSave);
        assertFalse("a size still at 0.00", p.isFinishing());
        shadowOf(sizes).performItemClick(0);
        android.widget.EditText price = Ui.dialog().findViewById(R.id.et);
        // The dialog's price shows as typed, 9.5, without padding to two decimals.
        price.setText("9.5");
        Ui.dialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("[标准, 9.5]", Ui.texts(sizes).toString());
        click(p, R.id.tvSave);
        await("priced", p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // Passing the pricing page's RESULT_OK back to the add page makes it finish too.
        shadowOf(a).receiveResult(pricing.intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(6, CookBookManagerActivityTest.serverBooks().get(0).getProduct_total());
        // shown under the group selected on the menu screen
        String hot = ((MenuGroupListBean) ((ListView) m.findViewById(R.id.lvOne)).getAdapter().getItem(0)).getId();
        // The book counts six products, and 拍黄瓜 follows the existing dishes of 热菜, the group
        // selected when the add page opened.
        assertEquals("[宫保鸡丁, 鱼香肉丝, 拍黄瓜]", serverGroupDishes(hot).toString());
    }
}
