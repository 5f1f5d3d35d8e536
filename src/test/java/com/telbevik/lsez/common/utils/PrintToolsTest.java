package com.telbevik.lsez.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.SpruceDatabase;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.mine.model.PrinterTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A "message" print push is pulled, laid out by the template script and sent as ESC/POS. */
public class PrintToolsTest extends PrinterTestBase {

    /** The store's printer is saved with the stand-in's own port, not 9100. */
    @Override
    protected int printerPort() {
        return 0;
    }

    /**
     * Counts the texts that contain part, each text at most once however often it appears.
     */
    private static int count(List<String> texts, String part) {
        int n = 0;
        for (String t : texts) {
            n += t.contains(part) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void printsPushedOrderWithStoreTemplates() throws Exception {
        login();
        start(MainActivity.class, null);
        String storeId = UserModelManager.getInstance().getStoreInfo().getStore_id();
        // The push is sent only once all four store templates are cached, so the layout uses them.
        await("templates cached", () -> {
            List<?> t = SpruceDatabase.getInstance().getTemplateDao().getAllTemplate(storeId);
            return t != null && t.size() == 4;
        });
        Printer p = serverPrinters().get(0);
        // Print jobs are sent to this port, so they land in the test printer.
        p.setSign_port(String.valueOf(printer.getPort()));
        savePrinter(p);
        String push = orderAndPush(p.getId(), "宫保鸡丁", "可乐");
        String orderNo = server.orderNos().get(0);
        receiveMessage(push);

        // rules 1 and 2, one copy each
        List<String> texts = jobTexts(2);
        // Job order is not fixed; the kitchen ticket is the one that carries 制作单.
        String kitchen = texts.get(0).contains("制作单") ? texts.get(0) : texts.get(1);
        String bill = texts.get(0).contains("制作单") ? texts.get(1) : texts.get(0);
        assertTrue(kitchen, kitchen.contains("制作单 A1") && kitchen.contains("宫保鸡丁") && kitchen.contains("可乐"));
        assertTrue(kitchen.contains("规格:大份"));
        assertTrue(bill, bill.contains("单号：" + orderNo) && bill.contains("可乐") && !bill.contains("制作单"));
        for (byte[] job : printer.getJobs()) {
            // starts with ESC @, ends with the cut GS V
            assertEquals(0x1B, job[0]);
            // The cut command is GS V plus one mode byte, so the last three bytes are GS, V, mode.
            assertEquals(0x1D, job[job.length - 3]);
            assertEquals('V', job[job.length - 2]);
        }
    }

    @Test
    public void splitsDishTicketsAndSurvivesFailedPull() throws Exception {
        login();
        Printer p = serverPrinters().get(0);
        p.setRules(Collections.singletonList(4));
        // Copy counts are keyed by the rule number as a string.
        p.setRules_num(Collections.singletonMap("4", 2));
        // 80 mm paper gives the 48-character dashed rule checked at the end.
        p.setPaper_width(80);
        p.setSign_port(String.valueOf(printer.getPort()));
        savePrinter(p);

        // a push whose job the server no longer has prints nothing and does not stop the queue
        receiveMessage("{\"channel\":\"print_notice\",\"msg\":{\"data\":{\"printer_id\":\"" + p.getId()
                + "\",\"pull_type\":\"message\"},\"params\":\"print_job_gone\"}}");
        receiveMessage(orderAndPush(p.getId(), "宫保鸡丁", "可乐"));

        // rule 4: one ticket per dish, two copies each, laid out 48 bytes wide
        List<String> texts = jobTexts(4);
        // Still four jobs after a pause: nothing arrives late, including from the failed pull.
        Thread.sleep(300);
        assertEquals(4, printer.getJobs().size());
        // Two copies of one ticket per dish put each dish in exactly two texts.
        assertEquals(2, count(texts, "宫保鸡丁"));
        assertEquals(2, count(texts, "可乐"));
        for (String t : texts) {
            // No single ticket holds both dishes.
            assertTrue(t, !(t.contains("宫保鸡丁") && t.contains("可乐")));
        }
        char[] line = new char[48];
        Arrays.fill(line, '-');
        assertTrue(texts.get(0).contains(new String(line)));
    }
}
