package com.telbevik.lsez.mine.model;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.receiver.JPushReceiver;
import com.telbevik.lsez.testing.AppTest;
import com.telbevik.stub.printer.NetPrinterStub;

import org.junit.After;
import org.junit.Before;

import java.util.Collections;
import java.util.List;

/**
 * Base of the printing, push, speech, update and database tests. Printing: the printer stand-in
 * on 127.0.0.1:9100 (the port of a printer saved without one), the store's printers on the server, print pushes
 * made by the server and handed to the push receiver. RN: modules of the MJT host, promises.
 */
public abstract class PrinterTestBase extends AppTest {
    /**
     * Stays null when usesPrinter() is false.
     */
    protected NetPrinterStub printer;

    @Before
    public void startPrinter() throws Exception {
        // Listening before the test starts, so the app's first print finds the port open.
        if (usesPrinter()) {
            printer = new NetPrinterStub(printerPort());
        }
    }

    /** 9100, where a printer saved without a port is reached; 0 takes a free port. */
    protected int printerPort() {
        return 9100;
    }

    /** Tests of this area that print nothing leave the printer port alone. */
    protected boolean usesPrinter() {
        return true;
    }

    @After
    public void stopPrinter() throws Exception {
        // Closing frees the fixed port for the next test.
        if (printer != null) {
            printer.close();
        }
    }

    protected static APIService api() {
        return NetProvider.getInstance().creatApiService();
    }

    protected static List<Printer> serverPrinters() {
        return api().getPrintDeviceList().blockingFirst().getData();
    }

    protected static void savePrinter(Printer p) {
        api().saveOrUpdatePrinterData(APIService.SavePrinterParam.build(p)).blockingFirst();
    }

    /** A customer orders at the first free table (A1, A2...); the server then queues the ticket for the printer (a reprint request). */
    protected String orderAndPush(String printerId, String... dishes) {
        long table = server.tableId("A1");
        for (String name : new String[]{"A2", "A3"}) {
            // Starts at A1 and keeps a table only while its status is 2, otherwise moving on. A3
            // is used whatever its status.
            table = server.tableStatus(table) == 2 ? table : server.tableId(name);
        }
        String orderNo = server.scanOrder(table, dishes);
        // Counting the pushes first proves a new push came, and the newest one is returned.
        int pushes = server.printPushes().size();
        api().getPrintInfo(new APIService.PrintInfoPara(orderNo,
                Collections.singletonList(Integer.valueOf(printerId)))).blockingFirst();
        List<String> all = server.printPushes();
        assertTrue(all.size() > pushes);
        return all.get(all.size() - 1);
    }

    /** What the push service sends for a custom message. */
    protected void receiveMessage(String message) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        // A different message id on each call.
        intent.putExtra("cn.jpush.android.MSG_ID", "m" + System.nanoTime());
        // Called directly on the test thread, so the push is handled before this returns.
        new JPushReceiver().onReceive(app, intent);
    }

    /** A native module of the MJT React Native host, made as the JS host would. */
    protected <T extends NativeModule> T mjtModule(Class<T> cls) {
        ReactInstanceManager manager = ((LsezApplication) app).getMJTReactNativeHost().getReactInstanceManager();
        // Context creation is started only the first time.
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
        return manager.getCurrentReactContext().getNativeModule(cls);
    }

    /** A JS promise: what the module resolved it with. */
    public static class Answer implements Promise {
        public Object value;
        public boolean settled;

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        @Override
        public void reject(String code, String message) {
            reject(code + ": " + message);
        }

        @Override
        public void reject(String message) {
            // A rejected promise fails the test by throwing on the thread that rejects it.
            throw new AssertionError("rejected " + message);
        }

        public int code() {
            // Only valid once resolve has been called with a map holding an int "code".
            return ((ReadableMap) value).getInt("code");
        }
    }

    protected List<String> jobTexts(int count) throws InterruptedException {
        // Waits up to 20000 ms. The returned list has every job received, which may be more than
        // count.
        assertTrue("printer got " + printer.getJobs().size() + " of " + count + " jobs", printer.awaitJobs(count, 20000));
        List<String> texts = new java.util.ArrayList<>();
        for (byte[] job : printer.getJobs()) {
            texts.add(NetPrinterStub.text(job));
        }
        return texts;
    }
}
