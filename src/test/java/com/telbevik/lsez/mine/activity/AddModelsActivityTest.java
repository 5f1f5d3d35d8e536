/*
 * Covers the dish editor's multi-spec flow and two related screens. The first test passes a dish's
 * spec list from ManageDishEditActivity into AddModelsActivity through the launching Intent. It
 * then edits the rows there and checks that saving hands the list back to the editor, and on to
 * the server when the dish is saved. The second test checks that a delivery-channel dish greys out
 * and blocks the spec and add-on rows while flavours still open. The third checks that the format
 * picker lists the store's formats with prices.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.DishFormatBean;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The multi-spec editor the dish editor opens, and the format picker. */
public class AddModelsActivityTest extends AppTest {

    /**
     * Reads the EditText with the given id in the i-th attached row; getChildAt covers only rows
     * currently laid out, so this works while the list fits on screen.
     */
    private static String row(ListView lv, int i, int id) {
        return ((EditText) lv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void specsAreEditedAndSavedWithTheDish() throws Exception {
        login();
        ManageDishEditActivity e = Ui.openEditor(2);
        click(e, R.id.layout_format_setting);
        // Robolectric only records started activities, so the test builds AddModelsActivity itself
        // from the captured Intent, which must carry the dish under "DISH_BEAN".
        Intent intent = nextStarted();
        assertEquals(2, ((DishBean) intent.getParcelableExtra("DISH_BEAN")).getDishFormatList().size());
        AddModelsActivity m = Robolectric.buildActivity(AddModelsActivity.class, intent).setup().get();
        ListView lv = m.findViewById(R.id.lvCuisine);
        assertEquals(3, lv.getChildCount()); // two specs and the "添加规格" row
        assertEquals("大份", row(lv, 0, R.id.edtSize));
        assertEquals("26.00", row(lv, 1, R.id.edtPrice));

        // a new spec starts empty: saving is refused until it has a name and a price
        click(m, R.id.addModels);
        // A dialog must be confirmed before the new empty row is added; idle lets the list
        // rebuild, taking the child count from 3 to 4.
        Ui.dialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals(4, lv.getChildCount());
        click(m, R.id.tvSave);
        // The empty new row blocks saving, which shows as the page staying open.
        assertFalse(m.isFinishing());
        ((EditText) lv.getChildAt(2).findViewById(R.id.edtSize)).setText("中份");
        ((EditText) lv.getChildAt(2).findViewById(R.id.edtPrice)).setText("32");
        // 大份 goes, after its confirmation
        lv.getChildAt(0).findViewById(R.id.iv).performClick();
        Ui.dialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        // After row 0 is removed the rows shift up, so 小份 is first and the newly filled 中份 row is
        // second.
        assertEquals("小份", row(lv, 0, R.id.edtSize));
        click(m, R.id.tvSave);
        // With every row named and priced, saving now closes the page.
        assertTrue(m.isFinishing());

        View root = e.getWindow().getDecorView();
        // The same editor instance shows the returned specs in order without being rebuilt.
        assertEquals("[小份, 中份]", Ui.texts(root.findViewById(R.id.rc_format_list), R.id.format_name).toString());
        click(e, R.id.dish_save_btn);
        await("saved", e::isFinishing);
        // The dish is fetched by its server id, so the asserts below check what was persisted, not
        // the editor's screen.
        DishBean saved = Ui.serverDish(server.dishId("宫保鸡丁"));
        assertEquals(2, saved.getDishFormatList().size());
        assertEquals("中份", saved.getDishFormatList().get(1).getName());
        // A price typed as "32" is stored formatted as "32.00".
        assertEquals("32.00", saved.getDishFormatList().get(1).getPrice());
        // The dish's own price is 26.00, the figure the second row showed before 大份 was removed.
        assertEquals("26.00", saved.getPrice());
    }

    @Test
    public void commissionDishKeepsSpecsAndAddonsLocked() throws Exception {
        login();
        // a dish of a delivery channel while the store's commission (reward) switch is on
        DishBean dish = new DishBean();
        dish.setName("外卖套餐");
        dish.setChannel_id(1);
        dish.setDishFormatList(new ArrayList<>());
        // The editor is built directly from a new dish with an empty spec list, not opened from
        // the dish list.
        ManageDishEditActivity e = Robolectric.buildActivity(ManageDishEditActivity.class,
                new Intent(app, ManageDishEditActivity.class).putExtra("DISH_BEAN", dish)).setup().get();
        // The multi-spec label drawn in #cccccc is the visible sign of the locked state.
        assertEquals(Color.parseColor("#cccccc"), ((TextView) e.findViewById(R.id.dish_multi_format_setting)).getCurrentTextColor());
        click(e, R.id.layout_format_setting);
        click(e, R.id.layout_peicai_setting);
        // getNextStartedActivity removes what it returns, so a single null check proves that
        // neither of the two clicks started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
        click(e, R.id.layout_flavor_setting);
        // Flavours are not locked, so that row still opens FlavorModifyActivity.
        assertEquals(FlavorModifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void formatPickerShowsTheStoreFormats() throws Exception {
        login();
        DishBean dish = new DishBean();
        dish.setDishFormatList(new ArrayList<DishFormatBean>());
        ManageDishFormatSelectActivity f = Robolectric.buildActivity(ManageDishFormatSelectActivity.class,
                new Intent(app, ManageDishFormatSelectActivity.class).putExtra("DISH_BEAN", dish)).setup().get();
        View list = f.findViewById(R.id.dish_format_list_view);
        // The store formats load asynchronously; waiting for three names avoids asserting on a
        // half-filled list.
        await("formats", () -> Ui.texts(list, R.id.format_name).size() == 3);
        assertEquals("[大份, 小份, 标准]", Ui.texts(list, R.id.format_name).toString());
        // Prices are shown with ¥ and two decimals, including ¥0.00 for 标准.
        assertEquals("[¥38.00, ¥26.00, ¥0.00]", Ui.texts(list, R.id.price).toString());
        click(f, R.id.right_container);
        assertTrue(f.isFinishing());
    }
}
