/*
 * Prints the sample test page through MCReactJavaPrinterModule.printTesting and through
 * AddPrinterActivity, reading printed text back with jobTexts. Answer records how each promise
 * ended. A good address gives code 0. A malformed or empty one gives code 1 with a toast. A repeat
 * within 500 ms leaves the promise unsettled, which is why 600 ms sleeps separate taps.
 */
package com.telbevik.lsez.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.mine.model.PrinterTestBase;
import com.telbevik.lsez.rnmodule.mcrn.MCReactJavaPrinterModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The sample test page, from the RN printer page and from the add-printer screen. */
public class AddPrintUtilsTest extends PrinterTestBase {

    /**
     * Builds a run of n dashes, used to tell the page width from its separator line.
     */
    private static String dashes(int n) {
        char[] line = new char[n];
        Arrays.fill(line, '-');
        return new String(line);
    }

    @Test
    public void printsTestPageAfterCheckingAddress() throws Exception {
        login();
        MCReactJavaPrinterModule module = mjtModule(MCReactJavaPrinterModule.class);
        Answer ok = new Answer();
        module.printTesting("127.0.0.1", ok);
        assertEquals(0, ok.code());
        String page = jobTexts(1).get(0);
        // The default page must not hold a 31-dash run, unlike the 80 mm page below with 48.
        assertTrue(page, page.contains("示例餐厅") && page.contains("点餐号：108") && page.contains("可乐鸡翅")
                && page.contains("合计：270") && !page.contains(dashes(31)));

        // a second tap within 500 ms is dropped and its promise never answered
        Answer fast = new Answer();
        module.printTesting("127.0.0.1", fast);
        assertFalse(fast.settled);
        Thread.sleep(600);
        Answer bad = new Answer();
        // A three-part address fails the check.
        module.printTesting("10.0.1", bad);
        assertEquals(1, bad.code());
        assertEquals("IP地址不合法!", ShadowToast.getTextOfLatestToast());
        Answer empty = new Answer();
        module.printTesting("", empty);
        assertEquals(1, empty.code());

        // the add-printer screen: the IP is asked for, then an 80 mm page
        AddPrinterActivity.launchActivity(app, Constants.PRINTER_TYPE.NET);
        AddPrinterActivity add = Robolectric.buildActivity(AddPrinterActivity.class, nextStarted()).setup().get();
        Thread.sleep(600);
        click(add, R.id.tv_test);
        assertEquals("请先输入打印机IP地址", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        ((EditText) add.findViewById(R.id.et_ip)).setText("127.0.0.1");
        click(add, R.id.rb_paper_80);
        click(add, R.id.tv_test);
        // Two jobs have printed in all, and index 1 is the page from the add-printer screen.
        String wide = jobTexts(2).get(1);
        assertTrue(wide, wide.contains("示例餐厅") && wide.contains(dashes(48)));
    }
}
