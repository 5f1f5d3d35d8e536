/*
 * Reports a print job's outcome to the server. sendSuccess and sendError build a PrintStateBean
 * through setData, using status "1" with description "SUCCESS" or status "2" with the error text.
 * They then pass it to callbackPrintStatus, which posts it through the API service and handles the
 * reply on the Android main thread.
 */
package com.telbevik.lsez.common.utils;

import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.order.bean.PrintBean;
import com.telbevik.lsez.order.bean.PrintInfo;
import com.telbevik.lsez.order.bean.PrintStateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印结果回调单例
 */

public class PrintCallBackSingleUtils {

    private static volatile PrintCallBackSingleUtils sInstance;

    public static PrintCallBackSingleUtils getInstance() {
        if (sInstance == null) {
            synchronized (PrintCallBackSingleUtils.class) {
                if (sInstance == null) {
                    sInstance = new PrintCallBackSingleUtils();
                }
            }
        }
        return sInstance;
    }

    //订单打印服务器回调
    public static void callbackPrintStatus(PrintStateBean bean)  {
        // Only a response whose ret equals 1 is logged; any other reply produces no action here.
        NetworkObserver.on(NetProvider.getInstance().creatApiService().callbackPrintStatus(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response != null && response.getRet() == 1) {
                        LogUtils.d("========>上传成功");
                    }
                });
    }


    //--------------------------------打印回调成功--------------------------------------
    public static PrintStateBean getPrintCallBackSuccess(PrintInfo bean) {
        System.out.println("========>打印成功并回调服务器");
        return setData(bean, "1", "SUCCESS");
    }

    //--------------------------------打印回调失败--------------------------------------
    public static PrintStateBean getPrintCallBackError(PrintInfo bean, String error) {
        System.out.println("========>打印失败并回调服务器"+error);
        return setData(bean, "2", error);
    }

    /**
     * Wraps a single PrintBean in the callback list, copying message_id and callback_params from
     * the print info alongside the given status and description. A null bean throws
     * NullPointerException on the first field read.
     */
    public static PrintStateBean setData(PrintInfo bean, String status, String printDesc) {
        List<PrintBean> list = new ArrayList<>();
        PrintBean printBean = new PrintBean();
        printBean.message_id = bean.message_id;
        printBean.callback_params = bean.callback_params;
        printBean.print_status = status;
        printBean.print_desc = printDesc;
        list.add(printBean);
        PrintStateBean printStateBean = new PrintStateBean();
        printStateBean.callback = list;
        return printStateBean;
    }

    /**
     * Example: a successful job yields a callback list of one entry with print_status "1" and
     * print_desc "SUCCESS".
     */
    public void sendSuccess(PrintInfo bean){
        callbackPrintStatus(getPrintCallBackSuccess(bean));
    }

    public void sendError(PrintInfo bean, String error){
        callbackPrintStatus( getPrintCallBackError(bean,error));
    }


}
