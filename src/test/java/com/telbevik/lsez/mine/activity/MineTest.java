package com.telbevik.lsez.mine.activity;

import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.testing.AppTest;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

/** AppTest for the dish, menu and employee screens: dish pictures from the server stand-in. */
public abstract class MineTest extends AppTest {

    @Before
    public void imageHost() throws Exception {
        System.setProperty("lsez.img.url", server.url() + "static/img/");
        pause();
    }

    @After
    public void clearImageHost() {
        System.clearProperty("lsez.img.url");
    }

    /**
     * The user waits a moment: UIUtils.isFastClick drops a click within 500 ms (real time) of the
     * one before, which a test's clicks can be.
     */
    protected static void pause() throws Exception {
        Field last = UIUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
