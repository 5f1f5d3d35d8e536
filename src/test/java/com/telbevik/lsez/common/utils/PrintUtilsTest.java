package com.telbevik.lsez.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.mine.model.PrinterTestBase;

import org.junit.Test;

import java.util.List;

/**
 * The older instruction path. Nothing in the app queues to PrintUtils (the push receiver
 * hands instruction pulls to ToPrintUtils), so the test uses its own entry: queue, then print().
 */
public class PrintUtilsTest extends PrinterTestBase {

    private String queue(String printerId, String push) throws InterruptedException {
        PrintTools.PrintData data = new PrintTools.PrintData();
        data.printer_id = printerId;
        data.pull_type = "instruction";
        // params is the push's msg.params string, of the form print_job_ followed by the job id.
        data.params = new JsonParser().parse(push).getAsJsonObject().getAsJsonObject("msg").get("params").getAsString();
        PrintUtils.queue.put(data);
        PrintUtils.print();
        // Returns the bare job id, which is the key the server reports print states under.
        return data.params.substring("print_job_".length());
    }

    @Test
    public void printsWithStoredPrinterAndReportsEachTicket() throws Exception {
        login();
        Printer p = serverPrinters().get(0);
        String job = queue(p.getId(), orderAndPush(p.getId(), "米饭", "可乐"));

        // rules 1 and 2 of the stored printer: two tickets, each called back as printed
        List<String> texts = jobTexts(2);
        // Exactly one ticket is the kitchen ticket and exactly one is the bill, in either order.
        assertTrue(texts.get(0).contains("制作单") != texts.get(1).contains("制作单"));
        assertTrue(texts.get(0).contains("结账单") != texts.get(1).contains("结账单"));
        assertTrue(texts.get(1), texts.get(1).contains("米饭") && texts.get(1).contains("可乐"));
        // On the server, "1" marks a job printed and "2" marks it failed.
        await("printed", () -> "1".equals(server.printJobs().get(job)));

        // a printer the store does not have: the whole push is reported failed, nothing printed
        String other = queue("999", orderAndPush(p.getId(), "米饭"));
        await("failed", () -> "2".equals(server.printJobs().get(other)));
        // Still two jobs: the push for the unknown printer printed nothing.
        assertEquals(2, printer.getJobs().size());
    }
}
