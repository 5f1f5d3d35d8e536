/*
 * Drives the store settings screen against the test server. The first test waits for the seeded
 * config, changes both pay ways through the chooser dialog and flips the auto-take switch, then
 * checks that only the save click writes them and closes the screen. The second test stops the
 * server first, then checks that the chooser never opens and that saving only shows a toast. The
 * choose helper clicks a row and returns the dialog of the fragment tagged "choose_pay_way", so it
 * works only once the config has loaded.
 */
package com.telbevik.lsez.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Business settings, with the pay-way chooser. */
public class ConfigSettingActivityTest extends AppTest {

    @Test
    public void changesPayWaysAndAutoTakeAndSaves() throws Exception {
        login();
        ConfigSettingActivity page = start(ConfigSettingActivity.class, null).get();
        TextView quick = page.findViewById(R.id.tv_quick_pay_way);
        TextView table = page.findViewById(R.id.tv_table_pay_way);
        // The quick label reads the seeded value only once the config has loaded. The second test
        // shows that the rows open nothing before that.
        await("config", () -> "先付款".equals(quick.getText().toString()));
        // seeded: quick "1" pay first, table "0" (anything but "1" is pay after), auto take off
        assertEquals("后付款", table.getText().toString());
        Switch autoTake = page.findViewById(R.id.switch_auto_receipt);
        assertFalse(autoTake.isChecked());

        // the chooser opens on the current way; closing it changes nothing
        Dialog chooser = choose(page, R.id.tv_quick_pay_way);
        assertTrue(((RadioButton) chooser.findViewById(R.id.rb_pay_first)).isChecked());
        chooser.findViewById(R.id.img_close).performClick();
        idle();
        assertEquals("先付款", quick.getText().toString());

        // The table row goes from pay after to pay first, and the quick row below goes the other
        // way, so both labels differ from the seed before saving.
        chooser = choose(page, R.id.tv_table_pay_way);
        assertTrue(((RadioButton) chooser.findViewById(R.id.rb_pay_end)).isChecked());
        chooser.findViewById(R.id.rb_pay_first).performClick();
        chooser.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("先付款", table.getText().toString());
        chooser = choose(page, R.id.tv_quick_pay_way);
        chooser.findViewById(R.id.rb_pay_end).performClick();
        chooser.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("后付款", quick.getText().toString());
        autoTake.performClick();
        // nothing is stored before saving
        assertEquals("1", server.config("quick_order"));

        click(page, R.id.btn_save_config);
        await("saved", () -> page.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The stored values follow the labels: quick pay after is stored as "2" and table pay
        // first as "1". scan_order, which the screen never touches, reads "1" after the save.
        assertEquals("2", server.config("quick_order"));
        assertEquals("1", server.config("table_order"));
        assertEquals("1", server.config("auto_take"));
        assertEquals("1", server.config("scan_order"));
        // After the save, the user model reports quick food mode, alongside quick_order "2".
        assertTrue(UserModelManager.getInstance().isQuickFoodMode());
    }

    @Test
    public void withoutConfigNothingCanBeChosenOrSaved() throws Exception {
        login();
        // Stopping the server before the screen starts makes its config request fail, and the
        // await below waits for the toast that follows.
        server.stop();
        ConfigSettingActivity page = start(ConfigSettingActivity.class, null).get();
        await("config failed", () -> ShadowToast.getTextOfLatestToast() != null);
        click(page, R.id.tv_quick_pay_way);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("choose_pay_way"));
        click(page, R.id.btn_save_config);
        assertEquals("未获取到门店配置", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    private Dialog choose(ConfigSettingActivity page, int row) {
        click(page, row);
        DialogFragment fragment = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("choose_pay_way");
        // Returns the dialog of the fragment the row click added. A NullPointerException here
        // means the click added no fragment, as in the failing-config test.
        return fragment.getDialog();
    }
}
