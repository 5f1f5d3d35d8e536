/*
 * Fetches print jobs from the server and sends their decoded bytes to a printer. getInstruct pulls
 * the job on a newly started thread and retries once on a code-0 ResponseException. It then takes
 * the Bluetooth path for link type 1 or the network path for link type 2, building a Printer from
 * the returned config. print, locked on the class, turns each PrintInfo into one byte buffer and
 * hands it to a new queue thread and print thread pair. A listener reports each result through
 * PrintCallBackSingleUtils when the printer has an id.
 */
package com.telbevik.lsez.mine.printcontent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.exceptions.ResponseException;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.PrintCallBackSingleUtils;
import com.telbevik.lsez.common.utils.PrintTools;
import com.telbevik.lsez.order.bean.PrintInfo;
import com.telbevik.lsez.order.bean.PushPrintBean;
import com.telbevik.mcrn_printer.bean.PrintDataBean;
import com.telbevik.mcrn_printer.ifc.OnPrintCompletedListener;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;
import com.telbevik.mcrn_printer.queue.PrinterPrintThread;
import com.telbevik.mcrn_printer.queue.PrinterQueueThread;
import com.telbevik.mcrn_printer.queue.PrinterStack;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class ToPrintUtils {
    private static final String TAG = ToPrintUtils.class.getSimpleName();

    /**
     * The application-wide context, captured when the class loads and passed to the Bluetooth
     * manager and the print threads.
     */
    private static Context context = BaseApplication.getInstance();
    private volatile static ToPrintUtils sInstance;

    public static ToPrintUtils getInstance() {
        if (sInstance == null) {
            synchronized (ToPrintUtils.class) {
                if (sInstance == null) {
                    sInstance = new ToPrintUtils();
                }
            }
        }
        return sInstance;
    }

    public void getInstruct(PrintTools.PrintData data) {
        APIService mRemote = NetProvider.getInstance().creatApiService();
        // The pull is subscribed on a newly started thread, so getInstruct returns at once and the
        // request, the retry and the dispatch all run off the caller's thread.
        new Thread(() -> NetworkObserver.on(mRemote.pullPrintInstruction(new APIService.PullParam(data.params)), Schedulers.trampoline())
                .retryWhen(o -> {
                    // A new counter is made for each error stream, so each getInstruct call gets
                    // its own single retry.
                    AtomicInteger retryCount = new AtomicInteger();
                    // When needRetry returns false, takeWhile completes the handler stream and the
                    // request ends as completed rather than as an error. For example, with two
                    // code-0 failures the first one retries and the second ends the request
                    // silently.
                    return o.takeWhile(e -> needRetry(retryCount, e));
                })
                .subscribe(response -> {
                    if (response != null) {
                        if (response.getRet() == 1) {
                            LogUtils.d("=====>printId" + data.printer_id);
                            if (response.getData() != null) {
                                // Link types other than 1 and 2 match no case, and nothing is
                                // printed.
                                switch (response.getData().print_conf.link_type) {
                                    case 1:
                                        Log.e(TAG, "run: -----------------------收到推送，打印蓝牙");

                                        // Here sign is used as the Bluetooth address, and print
                                        // copies it into the job's mac field.
                                        boolean isConnected = BlueToothPrinterManager.getInstance(context).isBleConnected(response.getData().print_conf.sign);
                                        if (isConnected) {
                                            LogUtils.d("==========>蓝牙已连接" + response.getData().print_conf.sign);
                                            //去打印
                                            print(new Printer.Builder()
                                                            .setLinkType(1)
                                                            .setId(data.printer_id)
                                                            .setSign(response.getData().print_conf.sign)
                                                            .setport(response.getData().print_conf.sign_port)
                                                            .build(),
                                                    response.getData());
                                        } else {
                                            LogUtils.d("========  未连接" + response.getData().print_conf.sign);
                                            // The print runs on the Timer's own thread 3000 ms
                                            // after connect is requested, so print can also be
                                            // entered from this thread as well as from the pull
                                            // thread.
                                            BlueToothPrinterManager.getInstance(context).connect(response.getData().print_conf.sign);
                                            // 等待蓝牙连接后再打印
                                            Timer timer = new Timer();
                                            timer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    ToPrintUtils.print(new Printer.Builder()
                                                                    .setLinkType(1)
                                                                    .setId(data.printer_id)
                                                                    .setSign(response.getData().print_conf.sign)
                                                                    .setport(response.getData().print_conf.sign_port)
                                                                    .build(),
                                                            response.getData());
                                                }
                                            }, 3000);
                                        }
                                        break;
                                    case 2:
                                        Log.e(TAG, "run: -----------------------收到推送，打印网络");
                                        print(new Printer.Builder()
                                                        .setLinkType(2)
                                                        .setId(data.printer_id)
                                                        .setSign(response.getData().print_conf.sign)
                                                        .setport(response.getData().print_conf.sign_port)
                                                        .build(), response.getData()//打印
                                        );
                                        break;
                                }
                            }
                        }

                    }
                }, e -> {
                    // Because takeWhile turns a failed request into completion, this consumer logs
                    // exceptions raised inside the success callback above, which RxJava routes to
                    // the error consumer.
                    Log.e(TAG, "print: ", e);

                })).start();
    }

    /**
     * Retries only a ResponseException whose code is 0, and only once. getAndIncrement returns 0
     * on the first failure (0 < 1, so it retries) and 1 on the second (so it stops). Any other
     * throwable stops at once.
     */
    private static boolean needRetry(AtomicInteger retryCount, Throwable e) {
        if (e instanceof ResponseException) {
            ResponseException responseException = ((ResponseException) e);
            return retryCount.getAndIncrement() < 1
                    && responseException.getCode() == 0;
        }
        return false;
    }

    /**
     * Being static and synchronized, the method locks on the class, so calls from the pull thread
     * and from Timer threads build and start their jobs one at a time. The lock is released once
     * the threads have started, not when printing ends.
     */
    synchronized static void print(Printer printer, PushPrintBean pushPrintBean) {
        List<PrintInfo> print_info = pushPrintBean.print_info;
        //多张发
        for (int i = 0; i < print_info.size(); i++) {
            final PrintInfo printInfo = print_info.get(i);
            // 多份也发一样得
            Vector<Byte> datas = new Vector<>();
            // Each copy decodes the Base64 text again and appends it. So print_num 2, with data
            // that decodes to 10 bytes, gives a 20-byte buffer holding both copies back to back.
            // print_num 0 leaves the buffer empty, but it is still queued.
            for (int j = 0; j < print_info.get(i).print_num; j++) {
                byte[] decodedBytes = Base64.decode(print_info.get(i).print_data.getBytes(), Base64.DEFAULT);
                for (byte b : decodedBytes) {
                    datas.add(b);
                }
            }
            OnPrintCompletedListener mListener = new OnPrintCompletedListener() {
                @Override
                public void onCompleted() {
                    // Results are reported only for printers with a non-empty id. With an empty id
                    // the job still prints, but no success or error is sent.
                    if (!TextUtils.isEmpty(printer.getId())) {
                        PrintCallBackSingleUtils.getInstance().sendSuccess(printInfo);//成功
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!TextUtils.isEmpty(printer.getId())) {
                        PrintCallBackSingleUtils.getInstance().sendError(printInfo, msg);//失败
                    }
                }
            };
            PrintDataBean printDataBean = new PrintDataBean();
            printDataBean.datas = datas;
            printDataBean.mac = printer.getSign();
            printDataBean.sign_port = printer.getSign_port();
            printDataBean.mListener = mListener;
            printDataBean.type = printer.link_type;
            // Each PrintInfo gets a new PrinterStack, shared only by the queue thread fed with
            // this job and the print thread built on that stack.
            PrinterStack printerStack = new PrinterStack();
            PrinterQueueThread printerQueueThread = new PrinterQueueThread(printerStack, printDataBean);
            PrinterPrintThread printerPrintThread = new PrinterPrintThread(context, printerStack);
            printerQueueThread.start();
            printerPrintThread.start();

        }
    }


}
