/*
 * Turns the server's print push into an instruction push and hands it to the push receiver, then
 * checks what reaches the printer and what result the server records for the job. With 2 copies
 * set for rule 1, one connection carries the ticket twice and the job ends as "1". Pointing the
 * printer at a port that nothing listens on makes the job end as "2", with nothing printed.
 */
package com.telbevik.lsez.mine.printcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.mine.model.PrinterTestBase;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** An "instruction" print push: ready ESC/POS tickets to the printer, results called back. */
public class ToPrintUtilsTest extends PrinterTestBase {

    /** The push the server makes for a printer set to instruction pulls. */
    private String instructionPush(String printerId, String... dishes) {
        // Only the exact pull_type text is replaced; any other push passes through unchanged.
        return orderAndPush(printerId, dishes).replace("\"pull_type\":\"message\"", "\"pull_type\":\"instruction\"");
    }

    private Map.Entry<String, String> lastJob() {
        // Takes the entry the map iterates last; null when there are no jobs.
        Map<String, String> jobs = server.printJobs();
        Map.Entry<String, String> last = null;
        for (Map.Entry<String, String> e : jobs.entrySet()) {
            last = e;
        }
        return last;
    }

    @Test
    public void printsInstructionsAndReportsSuccess() throws Exception {
        login();
        Printer p = serverPrinters().get(0);
        // Rule 1 gets 2 copies, matching the print_num 2 below.
        p.setRules_num(Collections.singletonMap("1", 2));
        p.setRules(Collections.singletonList(1));
        savePrinter(p);
        receiveMessage(instructionPush(p.getId(), "牛肉面", "鱼香肉丝"));

        // one ticket, print_num 2: the server's bytes twice over one connection
        List<String> texts = jobTexts(1);
        String text = texts.get(0);
        assertTrue(text, text.contains("老街小馆\n制作单") && text.contains("牛肉面") && text.contains("鱼香肉丝") && text.contains("桌台：A1"));
        // A first and last match at different places prove the dish is printed at least twice.
        assertTrue(text.indexOf("牛肉面") != text.lastIndexOf("牛肉面"));
        await("success called back", () -> "1".equals(lastJob().getValue()));
    }

    @Test
    public void reportsFailureWhenPrinterUnreachable() throws Exception {
        login();
        Printer p = serverPrinters().get(0);
        int closedPort;
        // Port 0 picks a free port; once the socket closes, nothing is listening there.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        p.setSign_port(String.valueOf(closedPort));
        savePrinter(p);
        receiveMessage(instructionPush(p.getId(), "可乐"));
        await("failure called back", () -> "2".equals(lastJob().getValue()));
        // The printer on its usual port received nothing.
        assertEquals(0, printer.getJobs().size());
    }
}
