/*
 * Pulls pushed print jobs from the server and sends their receipts to a local Bluetooth or network
 * printer. Each print() call schedules one task on SingleThreadPool, which blocks on queue until a
 * PrintData arrives and then fetches its print instruction. A ResponseException with code 0 gets
 * one retry, and the result is routed by the instruction's link_type, with a Bluetooth printer
 * connected first when needed. printPush looks up the local Printer by id, and print(Printer, ...)
 * decodes the receipts into the shared printData buffer and sends them by that printer's
 * link_type. Each receipt's success or error is reported separately through
 * PrintCallBackSingleUtils.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.exceptions.ResponseException;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.printer.SingleThreadPool;
import com.telbevik.lsez.order.bean.PrintInfo;
import com.telbevik.lsez.order.bean.PushPrintBean;
import com.telbevik.mcrn_printer.ifc.OnPrintCompletedListener;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;
import com.telbevik.mcrn_printer.manager.NetPrinterManager;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class PrintUtils {

    private static final String TAG = PrintUtils.class.getSimpleName();

    /**
     * Each print() task takes exactly one item from here, so items queued without a matching
     * print() call stay waiting.
     */
    public static LinkedBlockingQueue<PrintTools.PrintData> queue = new LinkedBlockingQueue<>();
    /**
     * Application context, used only to reach the Bluetooth and network printer managers.
     */
    private static Context context = BaseApplication.getInstance();
    /**
     * Shared across calls and emptied at the start and end of print(Printer, ...); callers must hold
     * the class lock (both users are static synchronized) or buffers from two pushes mix.
     */
    private static List<Vector<Byte>> printData = new ArrayList<Vector<Byte>>();
    /**
     * Fills printData with one byte vector per PrintInfo, at the same index as in the list; print
     * relies on this to pair vector i with print_info i. The Base64 print_data is decoded and
     * appended print_num times: with print_num 2 and data decoding to 3 bytes, the vector holds 6
     * bytes, the receipt twice. A print_num of 0 still adds an empty vector.
     */
    private static void getVector(List<PrintInfo> printInfoList) {
        for (int i = 0; i < printInfoList.size() ; i++) {
            Vector<Byte> receiptBytes = new Vector<Byte>();
            for (int j = 0; j < printInfoList.get(i).print_num; j++) {
                byte[] data;
                data = Base64.decode(printInfoList.get(i).print_data.getBytes(), Base64.DEFAULT);
                for (byte byteData : data) {
                    receiptBytes.add(byteData);
                }
            }
            printData.add(receiptBytes);
        }
    }

    public static void print() {
        // The task body runs on the pool's thread, so the blocking take below holds that thread
        // until an item is queued.
        SingleThreadPool.getInstance().addTask(() -> {
            try {
                PrintTools.PrintData printData = queue.take();
                LogUtils.d("=====>printData" + printData.toString());
                APIService apiService = NetProvider.getInstance().creatApiService();
                if (printData == null) return;
                NetworkObserver.on(apiService.pullPrintInstruction
                        (new APIService.PullParam(printData.params)), Schedulers.trampoline())
                        .retryWhen(observable -> {
                            AtomicInteger retryCount = new AtomicInteger();
                            return observable.takeWhile(throwable -> needRetry(retryCount, throwable));
                        })
                        .subscribe(response -> {
                            if (response != null && response.getRet() == 1) {
                                LogUtils.d("=====>printId" + printData.printer_id);
                                if (response.getData() != null) {
                                    // This link_type comes from the server's print_conf and only
                                    // decides whether a Bluetooth connection is made first; the
                                    // actual sending in print(Printer, ...) follows the stored
                                    // printer's own link_type. Values other than 1 and 2 print
                                    // nothing.
                                    switch (response.getData().print_conf.link_type) {
                                        case 1:
                                            Log.e(TAG, "run: -----------------------收到推送，打印蓝牙");
                                            if (BlueToothPrinterManager.getInstance(context).isBleConnected(response.getData().print_conf.sign)) {
                                                LogUtils.d("==========>蓝牙已连接" + response.getData().print_conf.sign);
                                                printPush(printData.printer_id, response.getData());
                                            } else {
                                                LogUtils.d("========  未连接" + response.getData().print_conf.sign);
                                                // After the connect request, printing is attempted
                                                // on a Timer thread after a fixed 3000 ms delay,
                                                // whether or not the connection has completed by
                                                // then.
                                                BlueToothPrinterManager.getInstance(context).connect(response.getData().print_conf.sign);
                                                new Timer().schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        printPush(printData.printer_id, response.getData());
                                                    }
                                                }, 3000L);
                                            }
                                            break;
                                        case 2:
                                            Log.e(TAG, "run: -----------------------收到推送，打印网络");
                                            printPush(printData.printer_id, response.getData());
                                            break;
                                    }
                                }
                            }
                        }, throwable -> {
                            Log.e(TAG, "print: ", throwable);
                        });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Allows exactly one retry: getAndIncrement returns 0 on the first ResponseException with code
     * 0 (true) and 1 on the next (false). Any other throwable, or a ResponseException with a
     * non-zero code, stops retrying at once.
     */
    private static boolean needRetry(AtomicInteger retryCount, Throwable throwable) {
        if (throwable instanceof ResponseException) {
            ResponseException exception = (ResponseException) throwable;
            return retryCount.getAndIncrement() < 1 && exception.getCode() == 0;
        }
        return false;
    }

    /**
     * Static synchronized, so it and print(Printer, ...) share the class lock, and jobs arriving
     * from the Timer thread and the pool thread run one at a time. When no stored printer has this
     * id, the whole job is reported as failed through PrintCallBackUtils and nothing is printed.
     */
    private synchronized static void printPush(String print_id, PushPrintBean printInfo) {
        Printer printer = UserModelManager.getInstance().getPrinter(print_id);
        LogUtils.d("=====>print_id" + print_id);
        if (printer == null) {
            Log.e(TAG, "未找到 id为" + print_id +"的打印机!");
            PrintCallBackUtils.getInstance().
                    sendError(printInfo,"未找到 id为" + print_id +"的打印机!");
            return;
        }
        print(printer,printInfo);
    }

    private synchronized  static void print(Printer printer, PushPrintBean printInfo){

        // Clearing first drops anything left from an earlier job before getVector appends to the
        // list.
        printData.clear();
        getVector(printInfo.print_info);
        LogUtils.d("=======>print______id"+printer.getId());
        Log.e(TAG, "getVector: " + printData.size());
        //小票数组倒序遍历
        for (int i = printData.size()-1; i>=0; i--){
            // Receipts are sent last to first: with three entries, vector 2 goes out first and
            // vector 0 last, each paired with the print_info at the same index.
            Vector<Byte> vector = printData.get(i);
            LogUtils.d(TAG,"print: ========>啦啦啦指令来了" +  vector.toString());
            LogUtils.d("=====>print__id" + printer.getId());

            // Captured per iteration so each listener reports the result of its own receipt rather
            // than the whole job.
            PrintInfo message = printInfo.print_info.get(i);
            // A stored link_type other than 1 or 2 sends nothing and reports nothing for this
            // receipt.
            switch (printer.link_type) {
                case 1:
                    Log.e(TAG, "print: ----------------------蓝牙打印机开始打印-----------------");

                    // Called back by the printer manager; each result goes out per receipt through
                    // PrintCallBackSingleUtils, not through the whole-job PrintCallBackUtils.
                    OnPrintCompletedListener onPrintCompletedListener_bluetooth = new OnPrintCompletedListener() {
                        @Override
                        public void onCompleted() {
                            System.out.println("---------蓝牙打印机回调成功--------");
                            PrintCallBackSingleUtils.getInstance().sendSuccess(message);
                        }

                        @Override
                        public void onError(String error) {
                            System.out.println("---------蓝牙打印机回调失败--------");
                            PrintCallBackSingleUtils.getInstance().sendError(message,error);
                        }
                    };
                    BlueToothPrinterManager.getInstance(context)
                            .printByVector(printer.getSign(),vector, onPrintCompletedListener_bluetooth);
                    break;
                case 2:
                    Log.e(TAG, "print: -------------------网络打印机开始打印");

                    OnPrintCompletedListener onPrintCompletedListener_net = new OnPrintCompletedListener() {
                        @Override
                        public void onCompleted() {
                            System.out.println("---------网络打印机回调成功--------");
                            PrintCallBackSingleUtils.getInstance().sendSuccess(message);
                        }

                        @Override
                        public void onError(String error) {
                            System.out.println("---------网络打印机回调失败--------");
                            PrintCallBackSingleUtils.getInstance().sendError(message,error);
                        }
                    };
                    // Network printers are addressed by sign together with sign_port, where the
                    // Bluetooth path uses sign alone.
                    NetPrinterManager.getInstance(context)
                            .printByVectorWithShortConnect(printer.getSign(), printer.getSign_port(), vector, onPrintCompletedListener_net);
                    break;
            }

            // At index 0, the last iteration, the list is emptied, so printData holds nothing
            // between jobs.
            if (i==0){
                printData.clear();
            }
        }


    }

}
