/*
 * Wraps the printer screen's server calls, passing each remote APIService call through
 * NetworkObserver.on and returning the Observable for the caller to subscribe to. One lazily
 * created instance holds the API client and the print-template DAO. Store-scoped calls read the
 * current store id from UserModelManager each time they run, so store info must already be set.
 * Only the template request touches local storage, where it caches the templates it receives.
 */
package com.telbevik.lsez.mine.model;

import cn.jpush.android.api.JPushInterface;

import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.SpruceDatabase;
import com.telbevik.lsez.common.db.dao.PrintTemplateDao;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.mine.bean.PrimaryPrinterBean;
import com.telbevik.lsez.mine.bean.PrintTemplateBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterRepository {
    private APIService mRemote ;
    private PrintTemplateDao mLocal ;

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private volatile static PrinterRepository sInstance;

    private PrinterRepository() {
        mRemote = NetProvider.getInstance().creatApiService();
        mLocal = SpruceDatabase.getInstance().getTemplateDao();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, made under the
     * lock, stops two racing threads from each building one.
     */
    public static PrinterRepository getInstance() {
        if (sInstance == null) {
            synchronized (PrinterRepository.class) {
                if (sInstance == null) {
                    sInstance = new PrinterRepository();
                }
            }
        }
        return sInstance;
    }

    public Observable<BaseResponse<Object>> saveOrUpdatePrinter(Printer printer) {
        APIService.SavePrinterParam param = APIService.SavePrinterParam.build(printer);
        return NetworkObserver.on(mRemote.saveOrUpdatePrinterData(param));
    }

    public Observable<BaseResponse<Object>> deletePrinter(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return NetworkObserver.on(mRemote.deletePrinter(map));
    }

    public Observable<BaseResponse<List<Printer>>> getAllPrinters() {
        return NetworkObserver.on(mRemote.getPrintDeviceList());
    }

    /**
     * The device is named by its device id and push registration id within the current store. The
     * flag is inverted into is_del, so setPrimaryPrinter(true) sends is_del 0 and
     * setPrimaryPrinter(false) sends 1.
     */
    public Observable<BaseResponse<Object>> setPrimaryPrinter(boolean isPrimary) {
        APIService.SetPrimaryParam param = new APIService.SetPrimaryParam();
        param.device_id = DeviceInfoUtil.getDeviceId();
        param.register_id = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        param.store_id = UserModelManager.getInstance().getStoreInfo().getStore_id();
        param.is_del = isPrimary ? 0 : 1;
        return NetworkObserver.on(mRemote.setPrimaryPrinter(param));
    }

    public Observable<BaseResponse<PrimaryPrinterBean>> getPrimaryPrinter() {
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", UserModelManager.getInstance().getStoreInfo().getStore_id());
        return NetworkObserver.on(mRemote.getPrimaryPrinter(map));
    }

    public Observable<BaseResponse<PrintTemplateBean>> getTemplateList() {
        String store_id = UserModelManager.getInstance().getStoreInfo().getStore_id();
        APIService.TemplateParam param = new APIService.TemplateParam(store_id, "1.5.5");
        return NetworkObserver.on(mRemote.getPrintTemplate(param))
                .map(response -> {
                    // Only ret 1 counts as success, and only then are templates that pass
                    // checkNonNull written to the local DAO. The response is passed on unchanged
                    // either way, so subscribers still see failed replies.
                    if (response != null && response.getRet() == 1) {
                        PrintTemplateBean bean = response.getData();
                        if (bean != null && ObjectUtils.checkNonNull(bean.getTpl())) {
                            mLocal.insertTemplate(bean.getTpl());
                        }
                    }
                    return response;
                });
    }
}
