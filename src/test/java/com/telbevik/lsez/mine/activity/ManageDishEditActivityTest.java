/*
 * Drives ManageDishEditActivity against the test server. Each test logs in, opens the editor,
 * works its views and the pages it starts (category dialog, add-on, flavour, picture and time
 * pickers), then checks the dish the server stored. Started pages are built from the next started
 * intent, and results are handed back through receiveResult. Two helpers look inside the editor:
 * pic reads its picture key by reflection, and flavorsLoaded checks its view model's flavour list.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.bean.AdditionalBean;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.fragment.ChooseCategoryFragment;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Adding and editing a dish in ManageDishEditActivity, opened from the dish list. */
public class ManageDishEditActivityTest extends AppTest {

    @Test
    public void addsDishWithNewCategoryAndUnitThenAnother() throws Exception {
        login();
        ManageDishEditActivity e = Ui.openEditor(-1);
        View saveAndAdd = e.findViewById(R.id.dish_save_and_add_btn);
        EditText name = e.findViewById(R.id.et_dish_name);
        // saving without a name: the server refuses; a typed then cleared name turns the buttons off
        saveAndAdd.performClick();
        // The toast is awaited rather than asserted at once because the refusal arrives only after
        // the save request returns.
        await("no name", () -> "请输入菜品名称".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("土豆");
        // idle() after each setText lets the editor react before enabled is read, so the check
        // follows the current name.
        idle();
        assertTrue(saveAndAdd.isEnabled());
        name.setText("");
        idle();
        assertFalse(saveAndAdd.isEnabled());
        name.setText("酸辣土豆丝");
        idle();
        assertTrue(saveAndAdd.isEnabled());
        ((EditText) e.findViewById(R.id.et_dish_price)).setText("12");

        click(e, R.id.tv_dish_category);
        // The fragment is looked up only once the await sees it, since it does not exist right
        // after the click.
        await("category dialog", () -> Ui.fragment(e, ChooseCategoryFragment.class) != null);
        View cats = Ui.fragment(e, ChooseCategoryFragment.class).getView();
        View tags = cats.findViewById(R.id.rv);
        idle();
        assertEquals("[热菜, 主食, 饮品]", Ui.texts(tags).toString());
        ((EditText) cats.findViewById(R.id.etCategoryName)).setText("凉菜");
        // ivSave adds the typed name as a new tag; it is awaited because it does not show at once.
        cats.findViewById(R.id.ivSave).performClick();
        await("new category", () -> Ui.shows(tags, "凉菜"));
        // The tags are clicked in the reverse of the expected label order, so 主食/凉菜 checks that
        // the joined label does not follow click order.
        Ui.click(tags, "凉菜");
        Ui.click(tags, "主食");
        cats.findViewById(R.id.tvSave).performClick();
        idle();
        assertEquals("主食/凉菜", Ui.text(e.getWindow().getDecorView(), R.id.tv_dish_category));
        Ui.chooseUnit(e, "份");
        assertEquals("份", Ui.text(e.getWindow().getDecorView(), R.id.tv_unit));

        saveAndAdd.performClick();
        // After save-and-add the editor stays open, reports the saved name and clears the name
        // field for the next dish.
        await("saved", () -> "'酸辣土豆丝'已录入菜单".equals(Ui.text(e.getWindow().getDecorView(), R.id.tv_dish_has_added)));
        assertEquals("", Ui.text(e.getWindow().getDecorView(), R.id.et_dish_name));
        DishBean saved = Ui.serverDish(server.dishId("酸辣土豆丝"));
        assertEquals("主食/凉菜", saved.getCategoryString());
        // The price typed as 12 is stored with two decimals.
        assertEquals("12.00", saved.getPrice());
        assertEquals("份", saved.getSale_unit_name());

        // the next dish of the form: no unit chosen, the server refuses it
        ((EditText) e.findViewById(R.id.et_dish_name)).setText("拍黄瓜");
        ((EditText) e.findViewById(R.id.et_dish_price)).setText("8");
        idle();
        saveAndAdd.performClick();
        await("refused", () -> "请选择售卖单位".equals(ShadowToast.getTextOfLatestToast()));
        // dishId gives null for a name the server does not hold, so this proves nothing was
        // stored; the page stays open for another try.
        assertNull(server.dishId("拍黄瓜"));
        assertFalse(e.isFinishing());
    }

    @Test
    public void editsAddonsFlavoursAndSaleTime() throws Exception {
        login();
        ManageDishEditActivity e = Ui.openEditor(2);
        View root = e.getWindow().getDecorView();
        // These asserts fix the starting state the edits below are compared with: flavour 辣度,
        // add-on 米饭, and formats 大份 and 小份.
        assertEquals("删除", Ui.text(root, R.id.tv_right_text));
        assertEquals("宫保鸡丁", Ui.text(root, R.id.et_dish_name));
        assertEquals("热菜", Ui.text(root, R.id.tv_dish_category));
        assertEquals("份", Ui.text(root, R.id.tv_unit));
        assertEquals("辣度", Ui.text(root, R.id.tv_flavor_empty));
        assertEquals("米饭", Ui.text(root, R.id.tv_peicai_empty));
        assertEquals("[大份, 小份]", Ui.texts(root.findViewById(R.id.rc_format_list), R.id.format_name).toString());

        // add-ons: every other dish, 米饭 ticked already; tick 可乐
        click(e, R.id.layout_peicai_setting);
        // The add-on page's intent carries type 2 and is built by hand so its list can be driven
        // directly.
        Intent chargeIntent = nextStarted();
        assertEquals(2, chargeIntent.getIntExtra("type", 0));
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, chargeIntent).setup().get();
        ListView lv = charge.findViewById(R.id.lvCharge);
        await("add-ons", () -> lv.getAdapter().getCount() == 4);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            AdditionalBean a = (AdditionalBean) lv.getAdapter().getItem(i);
            // The name is the assert message; only 米饭 may start selected, and 可乐 is ticked by its
            // position.
            assertEquals(a.getName(), "米饭".equals(a.getName()), a.isSelect());
            if ("可乐".equals(a.getName())) {
                shadowOf(lv).performItemClick(i);
            }
        }
        click(charge, R.id.tvSave);
        assertEquals("米饭/可乐", Ui.text(root, R.id.tv_peicai_empty));

        // flavours: a new group needs a name; 忌口 is copied from the store's groups offered below it
        await("store flavours", () -> flavorsLoaded(e));
        click(e, R.id.layout_flavor_setting);
        FlavorModifyActivity f = Robolectric.buildActivity(FlavorModifyActivity.class, nextStarted()).setup().get();
        // right_container adds an empty group box, and saving it blank gives the name toast.
        click(f, R.id.right_container);
        click(f, R.id.tvSave);
        assertEquals("请填写口味名称", ShadowToast.getTextOfLatestToast());
        // Child 0 of llContainer holds the existing 辣度 group, so child 1 is the new box.
        View box = ((ViewGroup) f.findViewById(R.id.llContainer)).getChildAt(1);
        // A raw ACTION_DOWN, not a click, opens the popup of store groups; picking 忌口 also brings
        // its three tags, as the saved dish shows.
        box.findViewById(R.id.etFlavorName).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView(), "忌口");
        assertEquals("忌口", Ui.text(box, R.id.etFlavorName));
        // a group of its own needs a tag too
        click(f, R.id.right_container);
        // The second new box sits at child 2. Its typed name matches no store group, so saving
        // asks for a tag until clAddTag adds one.
        View typed = ((ViewGroup) f.findViewById(R.id.llContainer)).getChildAt(2);
        ((EditText) typed.findViewById(R.id.etFlavorName)).setText("甜度");
        click(f, R.id.tvSave);
        assertEquals("请为“甜度”添加口味标签", ShadowToast.getTextOfLatestToast());
        typed.findViewById(R.id.clAddTag).performClick();
        ((EditText) typed.findViewById(R.id.etTag)).setText("少糖");
        click(f, R.id.tvSave);
        assertTrue(f.isFinishing());
        assertEquals("辣度/忌口/甜度", Ui.text(root, R.id.tv_flavor_empty));

        // sale time: switched on, 01:00 to 02:00 picked in two steps
        click(e, R.id.switch_sale_time);
        click(e, R.id.tv_dish_sale_time);
        // Each pass fetches the time dialog again, moves the hour wheel one item down and
        // confirms: first the start, then the end.
        for (int step = 0; step < 2; step++) {
            View picker = Ui.dialog().findViewById(R.id.pv_time_selector_hour);
            tapBelowMiddle(picker);
            Ui.dialog().findViewById(R.id.tv_time_selector_confirm).performClick();
        }
        String saleTime = Ui.text(root, R.id.tv_dish_sale_time);
        // Only the prefix is fixed because the end minutes stay as the wheel shows them; the full
        // text is compared with the stored value below.
        assertTrue(saleTime, saleTime.startsWith("01:00-02:"));

        click(e, R.id.dish_save_btn);
        await("saved", () -> e.isFinishing());
        DishBean saved = Ui.serverDish(server.dishId("宫保鸡丁"));
        // The stored groups keep editor order: 辣度, then 忌口 with its three copied tags, then 甜度
        // whose first tag is 少糖. The add-ons keep 米饭 ahead of 可乐.
        assertEquals(3, saved.getTag_group_list().size());
        assertEquals("忌口", saved.getTag_group_list().get(1).getTag_group_name());
        assertEquals(3, saved.getTag_group_list().get(1).getTag_list().size());
        assertEquals("少糖", saved.getTag_group_list().get(2).getTag_list().get(0).getTag_name());
        assertEquals(2, saved.getAdditional_list().size());
        assertEquals("可乐", saved.getAdditional_list().get(1).getName());
        assertEquals(saleTime, saved.getSale_time());
        assertEquals("1", saved.getSale_time_switch());
    }

    @Test
    public void unsavedChangeAsksOnBackAndDeleteRemovesDish() throws Exception {
        login();
        ManageDishEditActivity e = Ui.openEditor(3);
        e.onBackPressed();
        assertTrue("unchanged: closes at once", e.isFinishing());

        e = Ui.openEditor(4);
        ((EditText) e.findViewById(R.id.et_dish_desc)).setText("冰镇");
        e.onBackPressed();
        assertEquals("商品数据已修改", Ui.text(Ui.dialog(), R.id.title_view));
        // cancel_view discards the edit: the page finishes and the server's 可乐 keeps an empty
        // description.
        Ui.dialog().findViewById(R.id.cancel_view).performClick();
        assertTrue(e.isFinishing());
        assertEquals("", Ui.serverDish(server.dishId("可乐")).getDescription());

        ManageDishEditActivity del = Ui.openEditor(4);
        // right_container is the 删除 action. After confirmation the dish leaves the server and the
        // editor closes.
        click(del, R.id.right_container);
        Ui.dialog().findViewById(R.id.confirm_view).performClick();
        await("deleted", () -> server.dishId("可乐") == null);
        await("closed", del::isFinishing);
    }

    /** The picture the gallery app hands back: a real PNG file. */
    private File galleryPicture() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pick);
        File file = new File(app.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The picture key the editor holds for the dish (shown only as an image). */
    private static String pic(ManageDishEditActivity e) {
        try {
            // String.valueOf turns a null picture into the text null, so startsWith checks stay
            // false instead of throwing. A missing field fails the test as an AssertionError.
            Field f = ManageDishEditActivity.class.getDeclaredField("dishBean");
            f.setAccessible(true);
            return String.valueOf(((DishBean) f.get(e)).getPic());
        } catch (ReflectiveOperationException x) {
            throw new AssertionError(x);
        }
    }

    @Test
    public void pictureFromGalleryOrRecommended() throws Exception {
        login();
        // The gallery is registered before the pick so that choosing 从相册选择 starts a resolvable
        // ACTION_PICK for result.
        File picked = galleryPicture();
        ManageDishEditActivity e = Ui.openEditor(0);
        click(e, R.id.iv_dish_thumb);
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView(), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The file Uri comes back with RESULT_OK, and the await waits until the editor's key
        // starts with u before saving.
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await("uploaded", () -> pic(e).startsWith("u"));
        click(e, R.id.dish_save_btn);
        await("saved", e::isFinishing);
        assertEquals(pic(e), Ui.serverDish(server.dishId("米饭")).getPic());

        // a new dish without picture: its name finds the template library's picture
        ManageDishEditActivity n = Ui.openEditor(-1);
        ((EditText) n.findViewById(R.id.et_dish_name)).setText("麻婆豆腐");
        click(n, R.id.tv_dish_thumb);
        // Tapping the picture hint on a named new dish first shows a recommended-picture dialog,
        // which ivClose dismisses.
        await("recommended", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.dialog().findViewById(R.id.ivClose).performClick();
        // closed: the camera / gallery picker opens instead, still offering the recommended picture
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(Ui.shows(picker, "拍照"));
        // A visible llyIv means the popup carries the recommended picture. Clicking iv takes it,
        // giving a key starting tpl_ that must also be the stored one.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.llyIv).getVisibility());
        picker.findViewById(R.id.iv).performClick();
        assertTrue(pic(n).startsWith("tpl_"));
        ((EditText) n.findViewById(R.id.et_dish_price)).setText("22");
        Ui.chooseUnit(n, "份");
        click(n, R.id.dish_save_btn);
        await("saved", n::isFinishing);
        assertEquals(pic(n), Ui.serverDish(server.dishId("麻婆豆腐")).getPic());
    }

    /** A tap below the middle of a picker wheel: the next item, once it has settled. */
    static void tapBelowMiddle(View picker) {
        // y sits 70% down the wheel: for a height of 500 it is 250 + 100 = 350. A down at 0 and an
        // up at 50 ms make a short tap, then 600 ms of main-looper time let the wheel settle
        // before confirm.
        float y = picker.getHeight() / 2f + picker.getHeight() / 5f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static boolean flavorsLoaded(ManageDishEditActivity e) {
        // ViewModelProviders.of(e) returns the view model kept for this activity, so this reads
        // the same flavorList the editor fills. Null means the store flavours have not arrived.
        return android.arch.lifecycle.ViewModelProviders.of(e).get(com.telbevik.lsez.mine.vm.ManageDishEditVM.class).flavorList.getValue() != null;
    }
}
