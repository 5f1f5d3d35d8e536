package com.telbevik.lsez.common.config;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.db.SpruceDatabase;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.login.Bean.EmployeeInfoBean;
import com.telbevik.lsez.login.Bean.LoginSuccessBean;
import com.telbevik.lsez.login.Bean.StoreInfoBean;
import com.telbevik.lsez.mine.bean.Config;
import com.telbevik.lsez.mine.bean.GetAllReferenceProductRes;
import com.telbevik.lsez.mine.bean.GlobalConfig;
import com.telbevik.lsez.mine.bean.PrintTemplateBean;
import com.telbevik.lsez.table.bean.TableInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in model: employee, store, global config and store config. Login data is kept in
 * SharedPreferencesUtil, so it survives a restart; tables, reference dishes and printers are only
 * cached in memory.
 */
public class UserModelManager {

    private static final String TAG = "UserModelManager";
    private static final String STORE_CONFIG_TAG = "tag_store_config";
    /**
     * A printer list younger than this is used without asking the server again, so the lookups of
     * one print burst share one request.
     */
    private static final long PRINTER_CACHE_MS = 10 * 1000;

    /**
     * volatile, so the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile UserModelManager sInstance;

    private EmployeeInfoBean mEmployeeInfo;
    private StoreInfoBean mStoreInfo;
    private GlobalConfig mGlobalConfig;
    private Config mStoreConfig;
    private TableInfoBean mTableInfo;
    private GetAllReferenceProductRes mReferenceProduct;
    /**
     * Guarded by its own monitor, together with mPrintersLoadTime, not by this object's lock.
     * getPrinter therefore never waits on the synchronized setters.
     */
    private final Map<String, Printer> mPrinters = new HashMap<>();
    private long mPrintersLoadTime;

    /**
     * Restores the stored login state. A store config that fails to parse is logged and left null,
     * which isQuickFoodMode treats as off.
     */
    private UserModelManager() {
        Context context = BaseApplication.getInstance();
        mEmployeeInfo = SharedPreferencesUtil.getEmployeeInfo(context);
        mStoreInfo = SharedPreferencesUtil.getStoreInfo(context);
        mGlobalConfig = SharedPreferencesUtil.getGlobalConfig(context);
        String storeConfig = SharedPreferencesUtil.getString(context, STORE_CONFIG_TAG);
        if (!TextUtils.isEmpty(storeConfig)) {
            try {
                mStoreConfig = new Gson().fromJson(storeConfig, Config.class);
            } catch (JsonParseException e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Double-checked locking. The first call reads the stored preferences.
     */
    public static UserModelManager getInstance() {
        if (sInstance == null) {
            synchronized (UserModelManager.class) {
                if (sInstance == null) {
                    sInstance = new UserModelManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Caches the user model of a login or a store switch: token, store and employee. Everything of
     * the previous store (global and store config, tables, dishes, printers) is dropped; callers
     * load the new global config right after. A model without a store marks the user as new, which
     * sends the splash back to login (SelectStoreActivity marks a store it just registered).
     */
    public synchronized void setCacheUserModel(LoginSuccessBean.DataBean userModel) {
        Context context = BaseApplication.getInstance();
        // Runs first so nothing of the previous store survives. It also clears the stored login
        // data that is written again below.
        clearLoginInfo();
        SharedPreferencesUtil.setToken(context, userModel.getToken());
        SharedPreferencesUtil.setEmployeeInfo(context, userModel.getEmployee_info());
        SharedPreferencesUtil.setStoreInfo(context, userModel.getStore_info());
        SharedPreferencesUtil.setIsNewUser(context, userModel.getStore_info() == null);
        mEmployeeInfo = userModel.getEmployee_info();
        mStoreInfo = userModel.getStore_info();
    }

    /**
     * Logs out: removes the stored login data and every cache. The new-user flag stays.
     */
    public synchronized void clearLoginInfo() {
        Context context = BaseApplication.getInstance();
        SharedPreferencesUtil.clearLoginInfo(context);
        SharedPreferencesUtil.removeString(STORE_CONFIG_TAG);
        mEmployeeInfo = null;
        mStoreInfo = null;
        mGlobalConfig = null;
        mStoreConfig = null;
        mTableInfo = null;
        mReferenceProduct = null;
        // Lock order here is this object, then mPrinters. getPrinter and loadPrinters take only
        // mPrinters.
        synchronized (mPrinters) {
            mPrinters.clear();
            // Together with the empty map, this makes the next off-main-thread lookup reload.
            mPrintersLoadTime = 0;
        }
    }

    public EmployeeInfoBean getEmployeeInfo() {
        return mEmployeeInfo;
    }

    public StoreInfoBean getStoreInfo() {
        return mStoreInfo;
    }

    public GlobalConfig getGlobalConfig() {
        return mGlobalConfig;
    }

    public synchronized void setGlobalConfig(GlobalConfig globalConfig) {
        mGlobalConfig = globalConfig;
        SharedPreferencesUtil.setGlobalConfig(BaseApplication.getInstance(), globalConfig);
    }

    /**
     * The store's order switches (getConfig), or null before the first answer.
     */
    public Config getStoreConfig() {
        return mStoreConfig;
    }

    public synchronized void setStoreConfig(Config storeConfig) {
        mStoreConfig = storeConfig;
        // Kept as JSON so the constructor can restore it after a restart.
        SharedPreferencesUtil.putString(BaseApplication.getInstance(), STORE_CONFIG_TAG,
                storeConfig == null ? null : new Gson().toJson(storeConfig));
    }

    /**
     * Quick-food mode (table_order "1"): an order at a table is paid at once and needs a pick-up
     * number, and a table opens ordering directly. False while no store config is known.
     */
    public boolean isQuickFoodMode() {
        // Read into a local once, so a concurrent setStoreConfig(null) cannot null it between the
        // check and the call.
        Config config = mStoreConfig;
        return config != null && "1".equals(config.getTableOrder());
    }

    /**
     * Whether the home page shows the red-bag (bonus) entry; false without a global config.
     */
    public boolean isShowRedBag() {
        // Read into a local once for the same reason as in isQuickFoodMode.
        GlobalConfig config = mGlobalConfig;
        return config != null && config.isShowRedBag();
    }

    /**
     * The store's tables and regions as last loaded by the table page.
     */
    public void setTableInfo(TableInfoBean tableInfo) {
        mTableInfo = tableInfo;
    }

    /**
     * Template dishes (getAllReferenceProduct), cached for the session; null until loaded.
     */
    public GetAllReferenceProductRes getReferenceProduct() {
        return mReferenceProduct;
    }

    public void setReferenceProduct(GetAllReferenceProductRes referenceProduct) {
        mReferenceProduct = referenceProduct;
    }

    /**
     * Print templates of the current store from the local database (written by
     * PrinterRepository.getTemplateList); null without a store or without templates.
     */
    public List<PrintTemplateBean.TemplateBean> getTemplateList() {
        StoreInfoBean storeInfo = mStoreInfo;
        if (storeInfo == null || storeInfo.getStore_id() == null) {
            return null;
        }
        // Queries the database on every call; the result is not cached here.
        return SpruceDatabase.getInstance().getTemplateDao().getAllTemplate(storeInfo.getStore_id());
    }

    /**
     * The store's printer with this id, or null. Off the main thread the list is loaded from the
     * server (getPrintDeviceList) when the cached one is older than PRINTER_CACHE_MS or lacks the
     * id; on the main thread, or when the request fails, the last loaded list answers.
     */
    public Printer getPrinter(String id) {
        if (id == null) {
            return null;
        }
        // The request blocks, so it is only made off the main thread. A main-thread caller gets
        // whatever was last loaded, possibly nothing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            boolean stale;
            synchronized (mPrinters) {
                // A missing id also triggers a reload, so a printer added on the server within the
                // 10 s window is still found. An id the server never returns triggers a request on
                // every call.
                stale = !mPrinters.containsKey(id)
                        || SystemClock.elapsedRealtime() - mPrintersLoadTime > PRINTER_CACHE_MS;
            }
            if (stale) {
                // Called outside the lock so other lookups are not held up by the network. Two
                // threads may both load, and the list that finishes last wins.
                loadPrinters();
            }
        }
        synchronized (mPrinters) {
            return mPrinters.get(id);
        }
    }

    private void loadPrinters() {
        BaseResponse<List<Printer>> response;
        try {
            // blockingFirst waits on this thread for the first emission. Network and parse
            // failures surface as RuntimeException.
            response = NetProvider.getInstance().creatApiService().getPrintDeviceList().blockingFirst();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "loadPrinters: " + e.getMessage());
            return;
        }
        // On any non-success answer the old list and its load time stay, so the next stale lookup
        // asks again.
        if (response == null || response.getRet() != 1 || response.getData() == null) {
            return;
        }
        Map<String, Printer> printers = new HashMap<>();
        for (Printer printer : response.getData()) {
            // The server gives the link in link_type (1 Bluetooth, 2 network); PrintTools sends by
            // type (0 Bluetooth, 1 network), mapped the same way as on the printer list.
            if (printer.link_type == 1) {
                printer.setType(Constants.PRINTER_TYPE.BLUETOOTH);
            } else if (printer.link_type == 2) {
                printer.setType(Constants.PRINTER_TYPE.NET);
            }
            // Other link_type values keep the type they were parsed with. If an id appears twice,
            // the later entry wins.
            printers.put(printer.getId(), printer);
        }
        synchronized (mPrinters) {
            // Replaced as a whole under the lock, so a lookup sees either the old list or the new
            // one, never a mix.
            mPrinters.clear();
            mPrinters.putAll(printers);
            mPrintersLoadTime = SystemClock.elapsedRealtime();
        }
    }
}
