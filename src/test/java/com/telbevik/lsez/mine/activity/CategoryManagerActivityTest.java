/*
 * Tests category management reached from the recipe-book screen. It covers reordering by drag and
 * saving the order, adding categories with dishes chosen in the dish picker, and editing,
 * disabling and deleting a category. The static helpers read the server's state through the API
 * service with blocking calls, so assertions check what was saved, not only the screen. Each
 * screen is built from the Intent the previous one started, and picker results are delivered back
 * by hand with receiveResult.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.widget.drag.ItemTouchHelperAdapter;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.bean.CategoryDishListBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/** Categories with drag sort, opened from the menu screen; adding and editing one. */
public class CategoryManagerActivityTest extends AppTest {

    /**
     * Walks from the book list to the first book's dish count, then the menu screen, then the
     * category manager, waiting for the one book and the three categories to load.
     */
    private CategoryManagerActivity openCategories() {
        CookBookManagerActivity c = start(CookBookManagerActivity.class, null).get();
        RecyclerView books = c.findViewById(R.id.rv);
        await("books", () -> books.getChildCount() == 1);
        books.getChildAt(0).findViewById(R.id.tvDishesCount).performClick();
        MenuCuisineActivity m = Robolectric.buildActivity(MenuCuisineActivity.class, nextStarted()).setup().get();
        click(m, R.id.tvClassifyManage);
        CategoryManagerActivity cm = Robolectric.buildActivity(CategoryManagerActivity.class, nextStarted()).setup().get();
        RecyclerView rv = cm.findViewById(R.id.rvCategories);
        await("categories", () -> rv.getChildCount() == 3);
        return cm;
    }

    /**
     * Names are listed in server order, with a category whose status is not 1 suffixed "(停用)"; a
     * disabled 汤 gives "汤(停用)".
     */
    static List<String> serverCategories() {
        List<String> names = new ArrayList<>();
        for (CategoryBean c : NetProvider.getInstance().creatApiService().getCategoryList().blockingFirst().getData()) {
            names.add(c.getName() + (c.getStatus() == 1 ? "" : "(停用)"));
        }
        return names;
    }

    /**
     * Returns the first exact name match, or null when no category has that name.
     */
    static String categoryId(String name) {
        for (CategoryBean c : NetProvider.getInstance().creatApiService().getCategoryList().blockingFirst().getData()) {
            if (c.getName().equals(name)) {
                return c.getId();
            }
        }
        return null;
    }

    /**
     * Resolves the id by name first, so with duplicate names the first match's dishes are
     * returned.
     */
    static List<String> serverCategoryDishes(String name) {
        List<String> names = new ArrayList<>();
        for (CategoryDishListBean.ListBean d : NetProvider.getInstance().creatApiService()
                .getCategoryDishList(Collections.singletonMap("id", categoryId(name))).blockingFirst().getData().getList()) {
            names.add(d.getName());
        }
        return names;
    }

    /** The category page started as appStartPage does, from the Intent the caller built. */
    private CategoryModifyActivity modifyPage(Intent intent) {
        return Robolectric.buildActivity(CategoryModifyActivity.class, intent).setup().get();
    }

    /** Picks dishes in the dish picker the category page opens for its result, and hands them back. */
    private void pickDishes(CategoryModifyActivity page, String... names) {
        // The picker starts asynchronously, so the test waits for a queued Intent before reading
        // it.
        click(page, R.id.tvLabelAddCategory);
        await("picker", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The picker must be started for a result under the page's REQUEST_CODE; the same request
        // Intent is reused when the result is delivered.
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CategoryModifyActivity.REQUEST_CODE, forResult.requestCode);
        SelectDishActivity s = Robolectric.buildActivity(SelectDishActivity.class, forResult.intent).setup().get();
        RecyclerView list = s.findViewById(R.id.dish_list);
        // Waits for at least one dish row before tapping names.
        await("dishes", () -> Ui.texts(list, R.id.dish_name).size() > 0);
        for (String name : names) {
            Ui.click(list, name);
        }
        click(s, R.id.save_btn);
        assertTrue(s.isFinishing());
        // The picker's own result code and Intent go back to the category page; idle lets it
        // redraw its dish list.
        shadowOf(page).receiveResult(forResult.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        idle();
    }

    @Test
    public void dragSortIsSavedAndRowsOpenTheirPage() throws Exception {
        login();
        CategoryManagerActivity cm = openCategories();
        RecyclerView rv = cm.findViewById(R.id.rvCategories);
        assertEquals("[热菜, 主食, 饮品]", Ui.texts(rv, R.id.tvCategoryName).toString());
        // The save button stays hidden until the order changes.
        assertEquals(View.GONE, cm.findViewById(R.id.tvSave).getVisibility());
        // 热菜 dragged down past 主食 and 饮品, one row at a time
        ItemTouchHelperAdapter drag = (ItemTouchHelperAdapter) rv.getAdapter();
        // Two one-step moves: 0 to 1 gives [主食, 热菜, 饮品], then 1 to 2 gives [主食, 饮品, 热菜].
        drag.onItemMove(0, 1);
        drag.onItemMove(1, 2);
        idle();
        // Any move reveals the save button.
        assertEquals(View.VISIBLE, cm.findViewById(R.id.tvSave).getVisibility());
        click(cm, R.id.tvSave);
        // The button hides again once the server accepts the new order.
        await("saved", () -> cm.findViewById(R.id.tvSave).getVisibility() == View.GONE);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[主食, 饮品, 热菜]", serverCategories().toString());
        // a fast drag moves 热菜 back to the top in one step
        drag.onItemMove(2, 0);
        idle();
        click(cm, R.id.tvSave);
        await("saved", () -> cm.findViewById(R.id.tvSave).getVisibility() == View.GONE);
        assertEquals("[热菜, 主食, 饮品]", serverCategories().toString());

        Ui.click(rv, "热菜");
        CategoryModifyActivity.Param edit = (CategoryModifyActivity.Param) nextStarted().getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS);
        // The edit Intent carries modifyType 2 and the tapped category; the add Intent below
        // carries modifyType 1.
        assertEquals(2, edit.modifyType);
        assertEquals("热菜", edit.categoryBean.getName());
        click(cm, R.id.right_container);
        Intent add = nextStarted();
        assertEquals(CategoryModifyActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, ((CategoryModifyActivity.Param) add.getSerializableExtra(BaseActivity.KEY_PAGE_PARAMS)).modifyType);
    }

    @Test
    public void addsCategoriesWithDishesThenAnother() throws Exception {
        login();
        CategoryManagerActivity cm = openCategories();
        click(cm, R.id.tvCreateCategory);
        CategoryModifyActivity page = modifyPage(nextStarted());
        // A new-category page is titled 添加分类 and shows the empty-dishes hint.
        assertEquals("添加分类", Ui.text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvEmpty).getVisibility());
        click(page, R.id.tvSave);
        // Saving with no name is refused with this toast and the page stays open.
        assertEquals("请输入菜品名称!", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.etCategoryName)).setText("凉菜");
        pickDishes(page, "米饭", "可乐");
        assertEquals("[米饭, 可乐]", Ui.texts(page.findViewById(R.id.rv), R.id.tvDishName).toString());
        // Save-and-create keeps the page open and resets it, so the test waits for the name field
        // to empty instead of for the page to finish.
        click(page, R.id.tvSaveAndCreate);
        await("saved and reset", () -> ((EditText) page.findViewById(R.id.etCategoryName)).getText().length() == 0);
        // The dishes are stored with the new category in the order picked.
        assertEquals("[米饭, 可乐]", serverCategoryDishes("凉菜").toString());
        // The reset also clears the dish list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvEmpty).getVisibility());

        ((EditText) page.findViewById(R.id.etCategoryName)).setText("汤");
        click(page, R.id.rbDisable);
        pause();
        click(page, R.id.tvSave);
        await("saved", page::isFinishing);
        // New categories are appended after the existing ones, and 汤 was saved disabled.
        assertEquals("[热菜, 主食, 饮品, 凉菜, 汤(停用)]", serverCategories().toString());
        // No dishes were picked for 汤.
        assertTrue(serverCategoryDishes("汤").isEmpty());
    }

    @Test
    public void editsDishesAndStatusThenDeletes() throws Exception {
        login();
        CategoryManagerActivity cm = openCategories();
        RecyclerView rv = cm.findViewById(R.id.rvCategories);
        Ui.click(rv, "热菜");
        CategoryModifyActivity page = modifyPage(nextStarted());
        assertEquals("编辑分类", Ui.text(page.getWindow().getDecorView(), R.id.tv_title));
        // Save-and-create exists only when adding.
        assertEquals(View.GONE, page.findViewById(R.id.tvSaveAndCreate).getVisibility());
        RecyclerView dishes = page.findViewById(R.id.rv);
        // The edit page loads the category's two dishes from the server.
        await("dishes", () -> Ui.texts(dishes, R.id.tvDishName).size() == 2);
        // 宫保鸡丁 out, 可乐 in, disabled
        dishes.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        idle();
        pickDishes(page, "可乐");
        assertEquals("[鱼香肉丝, 可乐]", Ui.texts(dishes, R.id.tvDishName).toString());
        click(page, R.id.rbDisable);
        ((EditText) page.findViewById(R.id.etCategoryName)).setText("炒菜");
        pause();
        click(page, R.id.tvSave);
        await("saved", page::isFinishing);
        // The renamed, disabled category keeps its first position.
        assertEquals("[炒菜(停用), 主食, 饮品]", serverCategories().toString());
        assertEquals("[鱼香肉丝, 可乐]", serverCategoryDishes("炒菜").toString());

        Ui.click(rv, "饮品");
        CategoryModifyActivity drinks = modifyPage(nextStarted());
        click(drinks, R.id.right_container);
        // Deleting first asks for confirmation in a dialog.
        assertEquals("确定要删除该分类么?", Ui.text(Ui.dialog(), R.id.tvTitle));
        Ui.dialog().findViewById(R.id.tvConfirm).performClick();
        // The page finishes only after the server confirms the deletion.
        await("deleted", drinks::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("[炒菜(停用), 主食]", serverCategories().toString());
    }
}
