/*
 * Loads printers from PrinterRepository, tags each with its link type and connection state, and
 * posts the list to one of two LiveData fields chosen by the caller. It also loads the print
 * template into template. Both loads set loading while they run and log failures instead of
 * posting them.
 */
package com.telbevik.lsez.mine.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.mine.bean.PrintTemplateBean;
import com.telbevik.lsez.mine.model.PrinterRepository;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;

import java.util.List;

@SuppressLint("CheckResult")
public class PrinterViewModel extends AndroidViewModel {
    public static final String TAG = "PrinterViewModel";
    public MutableLiveData<String> toast = new MutableLiveData();
    public MutableLiveData<Boolean> loading = new MutableLiveData();
    /**
     * 加载所有打印机
     */
    public MutableLiveData<List<Printer>> allPrintList = new MutableLiveData();
    public MutableLiveData<List<Printer>> reloadAllPrintList = new MutableLiveData();
    public MutableLiveData<PrintTemplateBean>  template = new MutableLiveData();
    /**
     * Shared repository instance that supplies the printer list and template streams.
     */
    private PrinterRepository mRepository = PrinterRepository.getInstance();


    public PrinterViewModel(@NonNull Application application) {
        super(application);
    }



    /**
     * Type 0 sends the result to allPrintList; reloadAllPrintList passes 1 to target the other
     * field, so observers can tell a first load from a reload.
     */
    public void getAllPrinters() {
        loadAllPrintList(0);
    }


    /**
     * @param type 0 发布到 allPrintList，其他值发布到 reloadAllPrintList
     */
    public void loadAllPrintList(int type) {
        // Nothing is posted unless ret is 1, the data is non-null and ObjectUtils.checkNonNull
        // accepts the list; a failed request only logs its message.
        mRepository.getAllPrinters()
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(tBaseResponse -> {
                    if (tBaseResponse != null && tBaseResponse.getRet() == 1 && tBaseResponse.getData() != null) {
                        if (tBaseResponse != null && tBaseResponse.getRet() == 1 && tBaseResponse.getData() != null) {
                            List<Printer> printList = tBaseResponse.getData();
                            if (ObjectUtils.checkNonNull(printList)) {
                                for (Printer printer : printList) {
                                    // link_type 1 marks a Bluetooth printer whose state is read
                                    // live from BlueToothPrinterManager by the printer's sign;
                                    // link_type 2 marks a network printer that is always shown as
                                    // "未连接"; any other link type is left as the repository
                                    // returned it.
                                    if (printer.link_type == 1) {
                                        printer.setType(Constants.PRINTER_TYPE.BLUETOOTH);
                                        boolean connectState = BlueToothPrinterManager.getInstance(BaseApplication.getInstance()).isBleConnected(printer.getSign());
                                        if (connectState) {
                                            printer.setConnState("已连接");
                                            printer.setConnected(true);
                                        } else {
                                            printer.setConnState("未连接");
                                            printer.setConnected(false);
                                        }
                                    } else if (printer.link_type == 2) {
                                        printer.setType(Constants.PRINTER_TYPE.NET);
                                        printer.setConnState("未连接");
                                        printer.setConnected(false);
                                    }
                                }
                                // For example loadAllPrintList(0) posts to allPrintList, while 1
                                // or any other value posts to reloadAllPrintList.
                                if (type == 0) {
                                    allPrintList.postValue(printList);
                                }else {
                                    reloadAllPrintList.postValue(printList);
                                }
                            }
                        }
                    }
                }, throwable -> Log.d("PrintViewModel", String.valueOf(throwable.getMessage())));
    }


    public void reloadAllPrinters() {
        loadAllPrintList(1);
    }

    /**
     * Posts the template only when ret is 1; other responses are dropped and errors are logged
     * with their stack trace.
     */
    public void getTemplateList(){
        mRepository.getTemplateList()
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(printTemplateBeanBaseResponse -> {
                    if (printTemplateBeanBaseResponse != null && printTemplateBeanBaseResponse.getRet() == 1){
                        template.postValue(printTemplateBeanBaseResponse.getData());
                    }
                },throwable -> Log.e(TAG, "getTemplateList: ",throwable));
    }
}
