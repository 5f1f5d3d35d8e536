package com.telbevik.lsez.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.testing.AppTest;

import org.junit.Test;

/** Job 7: the open-store guide, reached by its PageName (SelectStoreActivity, new user). */
public class OpenStoreGuideActivityTest extends AppTest {

    @Test
    public void confirmOpensMainScreenOnHome() throws Exception {
        login();
        OpenStoreGuideActivity guide = (OpenStoreGuideActivity) startPage(IPage.PageName.openStoreGuide, null).get();
        click(guide, R.id.confirm_btn);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainActivity.TAB_HOME, main.getIntExtra("index", -1));
        assertTrue(guide.isFinishing());
    }
}
