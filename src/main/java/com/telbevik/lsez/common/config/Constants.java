package com.telbevik.lsez.common.config;

import android.support.annotation.IntDef;

import com.telbevik.lsez.app.BaseApplication;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    /**
     * Print template script that PrintTools runs in V8 (function run(pageWidth, body,
     * templateLayouts)). It is read with FileInputStream, so it is a file path, not an asset name:
     * the file in the app's files dir (LsezApplication copies the asset print_template.js there at
     * start), or the system property lsez.printJs where that is set.
     */
    public static final String JS_FILE_PATH = System.getProperty("lsez.printJs") != null
            ? System.getProperty("lsez.printJs")
            : new File(BaseApplication.getInstance().getFilesDir(), "print_template.js").getPath();

    /**
     * 编辑页面的模式: 0默认 1添加 2编辑
     */
    @IntDef({MODIFY_TYPE.DEFAULT, MODIFY_TYPE.ADD, MODIFY_TYPE.EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MODIFY_TYPE {
        // SOURCE retention: the IntDef only drives lint checks, and the values are plain ints at
        // run time.
        int DEFAULT = 0;
        int ADD = 1;
        int EDIT = 2;
    }

    /**
     * 打印机类型 (Printer.type): 0 蓝牙, 1 网口. PrintTools sends by this value.
     */
    @IntDef({PRINTER_TYPE.BLUETOOTH, PRINTER_TYPE.NET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PRINTER_TYPE {
        // These are not the server's link_type values (1 Bluetooth, 2 network);
        // UserModelManager.loadPrinters maps link_type to these.
        int BLUETOOTH = 0;
        int NET = 1;
    }

    /**
     * 打印位置分类 (Printer.cate): 1 前台收银, 2 后厨.
     */
    @IntDef({PRINTER_LOCATION.SALE, PRINTER_LOCATION.COOK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PRINTER_LOCATION {
        int SALE = 1;
        int COOK = 2;
    }

    /**
     * Printer connection states, the codes of the "action_connect_state" broadcast.
     */
    @IntDef({PRINTER_CONNECT_EVENT.DISCONNECT, PRINTER_CONNECT_EVENT.CONNECTING,
            PRINTER_CONNECT_EVENT.FAILED, PRINTER_CONNECT_EVENT.CONNECTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PRINTER_CONNECT_EVENT {
        // Each code is twice the one before (144, 288, 576, 1152). None is 0, so an int read with
        // a default of 0 matches no state.
        int DISCONNECT = 144;
        int CONNECTING = 288;
        int FAILED = 576;
        int CONNECTED = 1152;
    }

    /**
     * Merchant types of the certification (MerchantCertificationInfo.merchantType): natural is a
     * person without a business licence, personal an individual business (个体户), official a
     * company with a corporate (对公) account.
     */
    public enum LicenseType {
        /**
         * Compare against type, not ordinal(): natural has ordinal 0 but type "1".
         */
        natural("1"),
        personal("2"),
        official("3");

        public final String type;

        LicenseType(String type) {
            this.type = type;
        }
    }
}
