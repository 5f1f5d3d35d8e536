/*
 * Turns the outcome of a pushed print job into a status report and posts it to the server. setData
 * copies every print_info entry's message_id and callback_params into a PrintBean. Each bean
 * carries the same status and description: success uses status "1" with "SUCCESS", and failure
 * uses "2" with the error text. sendSuccess and sendError build that report and pass it straight
 * to callbackPrintStatus, which logs only when the reply has ret 1.
 */
package com.telbevik.lsez.common.utils;

import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.order.bean.PrintBean;
import com.telbevik.lsez.order.bean.PrintStateBean;
import com.telbevik.lsez.order.bean.PushPrintBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class PrintCallBackUtils {

    /**
     * volatile so the double-checked locking in getInstance never lets a thread see a half-built
     * instance; the instance keeps no state of its own.
     */
    private static volatile PrintCallBackUtils sInstance;
    public static PrintCallBackUtils getInstance() {
        if (sInstance == null) {
            synchronized (PrintCallBackUtils.class) {
                if (sInstance == null) {
                    sInstance = new PrintCallBackUtils();
                }
            }
        }
        return sInstance;
    }

    //回调服务器
    public static void callbackPrintStatus(PrintStateBean printStateBean) {
        // The reply is observed on the Android main thread; a reply with ret other than 1 leads to
        // no action here.
        NetworkObserver.on(NetProvider.getInstance().creatApiService().callbackPrintStatus(printStateBean)).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response != null && response.getRet() == 1) {
                LogUtils.d("========>上传成功");

            }

        });
    }
    public static PrintStateBean getPrintCallBackSuccess(PushPrintBean pushPrintBean) {

        System.out.println("========>打印成功并回调服务器");
        PrintStateBean printStateBean = setData(pushPrintBean,"1","SUCCESS");
        return  printStateBean;
    }
    public static PrintStateBean getPrintCallBackError(PushPrintBean pushPrintBean,String error) {
        System.out.println("========>打印失败并回调服务器"+error);


        PrintStateBean printStateBean = setData(pushPrintBean,"2",error);
        return printStateBean;

    }
    /**
     * @return 返回的数据
     *
     */
    public static PrintStateBean setData(PushPrintBean printInfo,String print_status,String print_desc) {
        List<PrintBean> printInfoList = new ArrayList<>();
        // One PrintBean per entry, in the same order, so a job with three print_info items yields
        // a callback list of three; an empty print_info gives an empty list.
        for (int i = 0; i < printInfo.print_info.size(); i++) {
            PrintBean printBean = new PrintBean();
            printBean.message_id = printInfo.print_info.get(i).message_id;
            printBean.callback_params = printInfo.print_info.get(i).callback_params;
            printBean.print_status = print_status;
            printBean.print_desc = print_desc;
            printInfoList.add(printBean);
        }

        PrintStateBean printStateBean = new PrintStateBean();
        printStateBean.callback = printInfoList;
        return printStateBean;
    }

    /**
     * 发送成功
     */
    public void sendSuccess(PushPrintBean pushPrintBean) {
        PrintStateBean printStateBean = getPrintCallBackSuccess(pushPrintBean);
        callbackPrintStatus(printStateBean);
    }

    /**
     * 发送Error
     */
    public void sendError(PushPrintBean pushPrintBean,String error) {
        PrintStateBean printStateBean = getPrintCallBackError(pushPrintBean,error);
        callbackPrintStatus(printStateBean);

    }

}
