/*
 * Builds ESC/POS command streams for thermal receipt printers in two ways. In the first, customer,
 * cashier and kitchen tickets are laid out from an Order in Java. Columns are padded by their
 * GB2312 byte length, using width fields that printByBTPrinter and printByNetPrinter set just
 * before they build a ticket. In the second, print() takes one PrintData from the static queue on
 * a single-thread pool and pulls the ticket data from the server. It expands that data per print
 * rule, and a cached JavaScript layout script run in V8 with a matching template turns each
 * expansion into printable lines. Both paths end by handing the byte vector to the Bluetooth or
 * network printer manager. The width fields, the cached script and the queue are static and shared
 * by every caller.
 */
package com.telbevik.lsez.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.eclipsesource.v8.V8;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gprinter.command.EscCommand;
import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.exceptions.ResponseException;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.printer.SingleThreadPool;
import com.telbevik.lsez.common.printer.pojo.Order;
import com.telbevik.lsez.common.printer.pojo.OrderWidthType;
import com.telbevik.lsez.common.printer.pojo.PrintLineData;
import com.telbevik.lsez.common.printer.pojo.Product;
import com.telbevik.lsez.mine.bean.PrintTemplateBean;
import com.telbevik.mcrn_printer.ifc.OnPrintCompletedListener;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;
import com.telbevik.mcrn_printer.manager.NetPrinterManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the layout widths, the cached script and the queue are process-wide,
 * and concurrent callers see each other's width settings.
 */
@SuppressLint("CheckResult")
public class PrintTools {
    /**
     * Separator row of 30 dashes plus newline. It starts as the 58mm line and is replaced by
     * PRINT_58_LINE or PRINT_88_LINE whenever a ticket is printed through printByBTPrinter or
     * printByNetPrinter.
     */
    private static String PRINT_LINE = "------------------------------\n";

    /**
     * These three widths are mutable copies of the 58mm or 88mm set, chosen per ticket.
     * LEFT_TEXT_MAX_LENGTH is counted in characters (String.length), while LEFT_LENGTH and
     * RIGHT_LENGTH are counted in GB2312 bytes.
     */
    private static int LEFT_TEXT_MAX_LENGTH = 6;
    private static int LEFT_LENGTH = 18;
    private static int RIGHT_LENGTH = 14;

    // 58mm 一行最大字节数
    private static int LINE_BYTE_SIZE_58 = 32;
    /**
     * The left and right halves add up to the 58mm line width: 18 + 14 = 32 bytes, the split that
     * printThreeData centers its middle column on.
     */
    private static int LEFT_LENGTH_58 = 18;
    private static int RIGHT_LENGTH_58 = 14;
    private static final int LEFT_TEXT_MAX_LENGTH_58 = 6;
    /**
     * Line width used by printTwoData. It starts at the 58mm value until a width setter runs.
     */
    private static int LINE_BYTE_SIZE = LINE_BYTE_SIZE_58;

    private static final String PRINT_58_LINE = "------------------------------\n";
    // 88mm 一行最大字节数
    private static int LINE_BYTE_SIZE_88 = 48;
    /**
     * For 88mm paper the halves are 30 + 18 = 48 bytes, matching LINE_BYTE_SIZE_88.
     */
    private static int LEFT_LENGTH_88 = 30;
    private static int RIGHT_LENGTH_88 = 18;
    private static final int LEFT_TEXT_MAX_LENGTH_88 = 12;
    private static final String PRINT_88_LINE = "------------------------------------------------\n";

    public static final int PRINT_LAST_TEXT_OFFSET = 13;  // 每一行最后的文字的开始位置
    public static final int PRINT_MID_TEXT_OFFSET = 9;  // 每一行中间文字的开始位置
    public static final int PRINT_UNIT = 7;

    private static final String TAG = "PrintTools";
    /**
     * Application context used when sending to printers from print(Wrapper) and printByNetPrinter,
     * which are not given a context of their own.
     */
    private static Context context = BaseApplication.getInstance();
    /**
     * Holds the layout script text once it has been read. print() fills it lazily and keeps it for
     * later calls.
     */
    private static String jsContent = null;

    /**
     * Producers put print jobs here. Each print() call consumes exactly one element, blocking the
     * pool thread until one is available.
     */
    public static LinkedBlockingQueue<PrintData> queue = new LinkedBlockingQueue<>();



    /**
     * 打印顾客下单小票
     */
    @SuppressLint("CheckResult")
    public static EscCommand printCustomerOrder(Order order) {
        // The ticket starts by initializing the printer and feeding two blank lines, then prints
        // the order type name and merchant name centered in large font B.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 2);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        // The arguments are font, emphasis, double height, double width and underline, so this
        // selects font B at double height and double width without bold.
        esc.addSelectPrintModes(EscCommand.FONT.FONTB, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置放大倍数
        esc.addText(order.getOrderType().getName() + "\n");
        esc.addPrintAndLineFeed();

        esc.addText(order.getMerchantName() + "\n");
        esc.addPrintAndLineFeed();

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);// 取消倍高倍宽
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐

        // After this separator only the take number is emphasized, and the mode is switched back
        // to plain before the table number.
        esc.addText(PRINT_LINE);
        // 点餐号
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addText("点餐号：" + order.getTakeNo() + "\n");
        esc.addPrintAndLineFeed();
        // 桌号
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addText("桌号：" + order.getTableNo() + "\n");
        // 人数
        esc.addText("人数：" + order.getPersonNum() + "\n");
        // 单号
        esc.addText("单号：" + order.getOrderNo() + "\n");
        esc.addText(PRINT_LINE);
        // 订单开头
        esc.addText(printThreeData("菜品", "数量", "金额\n"));
        esc.addText(PRINT_LINE);

        // Each product row is name, quantity followed by spec, and total money; the third column
        // carries the row's newline so its byte count is included in the padding.
        for (Product product : order.getProductList()) {
            // 名字 数量 规格 金额
            String info = printThreeData(product.getName(), product.getAmount() + product.getSpec(), (product.getTotalMoney() + "\n"));
            esc.addText(info);

            // 如果菜名超过限宽，则多行打印
            if (product.getName().length() > LEFT_TEXT_MAX_LENGTH) {
                // Overflow wrap example with LEFT_TEXT_MAX_LENGTH 6: a 10-character name prints
                // chars 0-5 in the row and chars 6-9 on this line; a 15-character name caps end at
                // 11, so chars 6-10 appear here and chars 11-14 are not printed.
                int end = product.getName().length();
                if (end > (LEFT_TEXT_MAX_LENGTH * 2 - 1)) {
                    end = 2 * LEFT_TEXT_MAX_LENGTH - 1;
                }
                String info2 = product.getName().substring(LEFT_TEXT_MAX_LENGTH, end)+"\n";
                esc.addText(info2);
            }

            // 口味
            printFlavor(product, esc);
        }

        esc.addText(PRINT_LINE);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        // 整单折扣
        if (!order.getDiscount().equalsIgnoreCase("0")) {
            // The discount line appears unless the discount string is exactly "0"; a value such as
            // "0.00" still prints.
            esc.addText("整单直减：-" + order.getDiscount() + "\n");
        }

        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);// 设置打印右对齐
        // The final total (actual money) is printed right-aligned at double height and width, then
        // the mode is reset to plain font A.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置放大倍数
        esc.addText("合计：" + order.getActualMoney() + "\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText(PRINT_LINE);
        esc.addPrintAndLineFeed();

        // 开单人/开单时间
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("开单人：" + order.getPersonCreateOrder() + "\n");
        esc.addText("开单时间：" + order.getOrderCreateTime() + "\n");

        // The builders end with a status query and leave paper feed and cut to the caller, which
        // appends them before sending.
        esc.addQueryPrinterStatus();
        return esc;
    }

    /**
     * 打印收银小票
     */
    @SuppressLint("CheckResult")
    public static EscCommand printReceiptOrder(Order order) {
        // The cashier ticket adds checkout time to the header, shows the amount due (total money),
        // then one line per payment entry, then the amount received (actual money), and ends with
        // the print time.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 2);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTB, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置放大倍数
        esc.addText(order.getOrderType().getName() + "\n");
        esc.addPrintAndLineFeed();

        esc.addText(order.getMerchantName() + "\n");
        esc.addPrintAndLineFeed();

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);// 取消倍高倍宽
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐

        esc.addText(PRINT_LINE);
        // 桌号
        esc.addText("桌号：" + order.getTableNo() + "\n");
        // 人数
        esc.addText("人数：" + order.getPersonNum() + "\n");
        // 结账时间
        esc.addText("结账时间：" + order.getJiezhangTime() + "\n");
        // 单号
        esc.addText("单号：" + order.getOrderNo() + "\n");
        esc.addText(PRINT_LINE);
        // 订单开头
        esc.addText(printThreeData("菜品", "数量", "金额\n"));
        esc.addText(PRINT_LINE);

        for (Product product : order.getProductList()) {
            // 名字 数量 规格 金额
            String info = printThreeData(product.getName(), product.getAmount() + product.getSpec(), (product.getTotalMoney() + "\n"));
            esc.addText(info);

            // 如果菜名超过限宽，则多行打印
            if (product.getName().length() > LEFT_TEXT_MAX_LENGTH) {
                int end = product.getName().length();
                if (end > (LEFT_TEXT_MAX_LENGTH * 2 - 1)) {
                    end = 2 * LEFT_TEXT_MAX_LENGTH - 1;
                }
                String info2 = product.getName().substring(LEFT_TEXT_MAX_LENGTH, end)+"\n";
                esc.addText(info2);
            }

            // 口味
            printFlavor(product, esc);
        }
        esc.addText(PRINT_LINE);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        // 整单折扣
        if (!order.getDiscount().equalsIgnoreCase("0")) {
            esc.addText("整单直减：-" + order.getDiscount() + "\n");
        }

        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);// 设置打印右对齐
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置放大倍数
        esc.addText("应收：" + order.getTotalMoney() + "\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        // Each payment entry is a ready-made text line; the block is skipped when
        // ObjectUtils.checkNonNull rejects the list.
        if (ObjectUtils.checkNonNull(order.getPaymentList())) {
            for (String data : order.getPaymentList()) {
                esc.addText(data + "\n");
            }
        }

        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);// 设置打印右对齐
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置放大倍数
        esc.addText("实收：" + order.getActualMoney() + "\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText(PRINT_LINE);
        esc.addPrintAndLineFeed();

        // 开单人/开单时间/打印时间
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("开单人：" + order.getPersonCreateOrder() + "\n");
        esc.addText("开单时间：" + order.getOrderCreateTime() + "\n");
        esc.addText("打印时间：" + order.getPrintTime() + "\n");
        esc.addQueryPrinterStatus();
        return esc;
    }

    /**
     * 打印厨房小票
     */
    @SuppressLint("CheckResult")
    public static EscCommand printKitchen(Order order) {
        // The kitchen ticket prints only the order type as its title, adds the whole-order remark,
        // and lists items in two columns without prices.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 2);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTB, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置放大倍数
        esc.addText(order.getOrderType().getName() + "\n");
        esc.addPrintAndLineFeed();

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);// 取消倍高倍宽
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐

        esc.addText(PRINT_LINE);

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        // 桌号
        esc.addText("桌号：" + order.getTableNo() + "\n");
        // 人数
        esc.addText(printTwoData("人数：" + order.getPersonNum(), "点餐号：" + order.getTakeNo() + "\n"));

        // The line above puts person count on the left and take number on the right; the newline
        // rides in the right column, so it is counted in the padding.
        esc.addText(PRINT_LINE);

        esc.addText("整单备注:" + order.getTip() + "\n");

        esc.addText(PRINT_LINE);
        // 订单开头
        esc.addText(printTwoData("菜品", "数量\n"));
        // Item rows below append the newline after printTwoData, so the quantity column is padded
        // to the full line width rather than one byte short as in the header.
        esc.addText(PRINT_LINE);

        for (Product product : order.getProductList()) {
            // 名字 数量 规格
            String info = printTwoData(product.getName(), product.getAmount() + product.getSpec()) + "\n";
            esc.addText(info);

            // 如果菜名超过限宽，则多行打印
            if (product.getName().length() > LEFT_TEXT_MAX_LENGTH) {
                int end = product.getName().length();
                if (end > (LEFT_TEXT_MAX_LENGTH * 2 - 1)) {
                    end = 2 * LEFT_TEXT_MAX_LENGTH - 1;
                }
                String info2 = product.getName().substring(LEFT_TEXT_MAX_LENGTH, end)+"\n";
                esc.addText(info2);
            }

            // 口味
            printFlavor(product, esc);
        }

        esc.addText(PRINT_LINE);
        // 单号、操作人、开单时间
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("单号：" + order.getOrderNo() + "\n");
        esc.addText("操作人：" + order.getPersonCreateOrder() + "\n");
        esc.addText("开单时间：" + order.getOrderCreateTime() + "\n");

        esc.addQueryPrinterStatus();
        return esc;
    }

    /**
     * 打印口味
     */
    private static void printFlavor(Product product, EscCommand esc) {
        // Each flavor tag becomes its own indented "key:value" line under the product, in the
        // map's iteration order; a product without tags adds nothing.
        if (ObjectUtils.checkNonNull(product.getFlavorTags())) {
            for (Map.Entry<String, String> entry : product.getFlavorTags().entrySet()) {
                String flavor = "  " + entry.getKey() + ":" + entry.getValue() + "\n";
                esc.addText(flavor);
            }
        }
    }

    /**
     * 获取字符串按 GB2312 编码的 byte 长度
     */
    @SuppressLint("NewApi")
    private static int getBytesLength(String str) {
        // Each Chinese character counts as 2 bytes and each ASCII character as 1 in GB2312, and
        // the padding helpers use this count as the printed column width.
        return str.getBytes(Charset.forName("GB2312")).length;
    }

    /**
     * 两列打印，左列靠左，右列靠右，中间用空格补齐
     *
     * @param str1 左侧列字段
     * @param str2 右侧列字段
     */
    @SuppressLint("NewApi")
    private static String printTwoData(String str1, String str2) {
        // The left text is cut to LEFT_TEXT_MAX_LENGTH characters, then spaces fill the gap up to
        // LINE_BYTE_SIZE bytes. At 58mm, "菜品" (4 bytes) and "数量\n" (5 bytes) give 32 - 4 - 5 = 23
        // spaces.
        StringBuilder itemStr = new StringBuilder();
        if (str1.length() > LEFT_TEXT_MAX_LENGTH) {
            str1 = str1.substring(0, LEFT_TEXT_MAX_LENGTH);
        }
        // 获取实际长度
        int length1 = getBytesLength(str1);
        int length2 = getBytesLength(str2);
        itemStr.append(str1);
        // When both texts together reach or exceed the line width, the count is zero or negative,
        // the loop adds no spaces, and the columns touch.
        int col2len = LINE_BYTE_SIZE - length1 - length2;
        for (int i = 0; i < col2len; i++) {
            // 中间相差部分用空格补充
            itemStr.append(" ");
        }
        return itemStr.append(str2).toString();
    }

    /**
     * 三个字符的竖列打印 等间距
     *
     * @param str1 最左侧列字段
     * @param str2 中间列字段
     * @param str3 最右侧列字段
     */
    @SuppressLint("NewApi")
    private static String printThreeData(String str1, String str2, String str3) {
        // The middle column is centered on the LEFT_LENGTH boundary: half its byte length sits
        // left of the boundary and half right. The right column is pushed to end at RIGHT_LENGTH
        // bytes past the boundary.
        StringBuilder itemStr = new StringBuilder();

        if (str1.length() > LEFT_TEXT_MAX_LENGTH) {
            str1 = str1.substring(0, LEFT_TEXT_MAX_LENGTH);
        }

        int length1 = getBytesLength(str1);
        int length2 = getBytesLength(str2);
        int length3 = getBytesLength(str3);

        // Header trace at 58mm: "菜品" is 4 bytes, "数量" 4 and "金额\n" 5, so start = 18 - 4 - 4/2 = 12
        // spaces before the middle column.
        itemStr.append(str1);
        // 中间相差部分用空格补充
        int start = LEFT_LENGTH - length1 - length2 / 2;
        // For an odd byte length the integer halving drops the extra byte, so one more space is
        // removed on the left. For example, "2份" (3 bytes) after an 8-byte name gives 18 - 8 - 1 -
        // 1 = 8 spaces.
        if (length2%2 != 0){
            start -= 1;
        }
        for (int i = 0; i < start; i++) {
            itemStr.append(" ");
        }
        itemStr.append(str2);

        // In the header trace end = 14 - 4/2 - 5 = 7 padding spaces.
        int end = RIGHT_LENGTH - length2 / 2 - length3;
        for (int i = 0; i < end; i++) {
            itemStr.append(" ");
        }
        // Drops the last character appended so far; in the header trace that is the seventh space,
        // leaving 6. The row is then 4 + 12 + 4 + 6 + 4 = 30 visible bytes plus the newline.
        itemStr.delete(itemStr.length()-1,itemStr.length());
        itemStr.append(str3);

        return itemStr.toString();
    }

    // 注册给 JS 运行时的 log 回调
    public static class JavaCallback {
        /**
         * Registered on each V8 runtime as the global function "log", so the layout script's
         * messages appear in the Android error log under this class's tag.
         */
        public void log(String msg) {
            Log.e(TAG, "print lllllll ," + msg);
        }
    }

    /**
     * The non-null check in print() always passes, because this field is set when the class is
     * initialized.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * Each call enqueues one task on the single-thread pool, and that task handles exactly one
     * queued PrintData. Queued jobs are therefore processed one at a time and in order, and a job
     * waits until some later call to print() picks it up.
     */
    @SuppressLint("CheckResult")
    public static void print() {
        SingleThreadPool.getInstance().addTask(() -> {
            // The JS file is read once and cached for the whole process. If the read fails, the
            // result is an empty string, which is not kept, so the next call reads the file again.
            if(TextUtils.isEmpty(jsContent)){
                jsContent = getFileContent(Constants.JS_FILE_PATH);
            }
            if (TextUtils.isEmpty(jsContent)) {
                Log.e(TAG, "print: 读取js文件出错或Js文件内容为空!");
                return;
            }
            try {
                // take() blocks the pool thread until a job is queued; an interrupt while waiting
                // lands in the catch below and the task ends without printing.
                PrintData call = queue.take();
                APIService apiService = NetProvider.getInstance().creatApiService();
                if (call == null) {
                    return;
                }
                // The pull request carries the job's params; the retry counter is created inside
                // the handler, so each subscription gets its own count.
                NetworkObserver.on(apiService.pullPrintInfo(new APIService.PullParam(call.params)), Schedulers.trampoline())
                        .retryWhen(observable -> {
                            AtomicInteger atomicInteger = new AtomicInteger();
                            // Once needRetry returns false, takeWhile completes the handler, and
                            // retryWhen then completes the chain without emitting, so the error
                            // consumer below is not called for that failure.
                            return observable.takeWhile(throwable -> needRetry(atomicInteger, throwable));
                        }).flatMap(response -> {
                    Map data = response.getData();
                    List<Wrapper> pagePrintDataList = new ArrayList<>();
                    if (ObjectUtils.checkNonNull(data) && gson != null) {
                        JsonObject printData = ((JsonElement) Objects.requireNonNull(data.get("data"))).getAsJsonObject();
                        call.body = printData.toString();
                        JsonObject rules_info = ((JsonElement) Objects.requireNonNull(data.get("rules_info"))).getAsJsonObject();
                        JsonArray rules = ((JsonElement) Objects.requireNonNull(data.get("rules"))).getAsJsonArray();
                        // Each rule id yields Wrappers repeated rule_num times. For example, rules
                        // [1, 4] with two detail items and rule_num 1 and 2 give 1 + 2*2 = 5
                        // Wrappers.
                        for (JsonElement rule : rules) {
                            int rule_type = rule.getAsInt();
                            // The copy count is read from rules_info under the key "rule_" plus
                            // the id, for example rules_info.rule_2.rule_num for rule 2.
                            int rule_num = rules_info.getAsJsonObject("rule_" + rule_type).get("rule_num").getAsInt();
                            // For rule type 4, the order is split into one ticket per detail_info
                            // entry. The shared printData is rewritten to hold a single item, and
                            // call.body is set to it before cloning. The body is not copied field
                            // by field in clone(), so each clone keeps the body string in place at
                            // that moment. The full list is put back afterwards for later rules.
                            if (rule_type == 4) {
                                // The rule is set before cloning so that getWrapper picks the
                                // template whose type matches this rule.
                                call.rule = rule_type;
                                JsonArray detail_info = printData.getAsJsonArray("detail_info");
                                Log.d(TAG, "print: " + detail_info.size());
                                for (int i = 0; i < detail_info.size(); i++) {
                                    JsonArray detail_info_copy = new JsonArray();
                                    detail_info_copy.add(detail_info.get(i));
                                    printData.add("detail_info", detail_info_copy);
                                    call.body = printData.toString();
                                    Wrapper wrapper = getWrapper(call.clone(), jsContent);
                                    // The same Wrapper instance is added rule_num times, so that
                                    // ticket is printed that many times in a row.
                                    for (int j = 0; j < rule_num; j++) {
                                        pagePrintDataList.add(wrapper);
                                    }
                                }
                                printData.add("detail_info", detail_info);
                                call.body = printData.toString();
                            } else {
                                call.rule = rule_type;
                                // Every rule other than 4 renders the whole order body as one
                                // ticket.
                                Wrapper wrapper = getWrapper(call.clone(), jsContent);
                                for (int j = 0; j < rule_num; j++) {
                                    pagePrintDataList.add(wrapper);
                                }
                            }
                        }
                    }
                    return Observable.just(pagePrintDataList);
                }).subscribe(pagePrintDataList -> {
                    for (Wrapper wrapper : pagePrintDataList) {
                        print(wrapper);
                    }
                }, throwable -> Log.e(TAG, "print: ", throwable));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 重试条件
     */
    private static boolean needRetry(AtomicInteger atomicInteger, Throwable throwable) {
        // Trace: on the first ResponseException the counter returns 0, so a retry happens only if
        // the error code is 0; on any later error it returns at least 1 and retrying stops. Any
        // other throwable stops at once, so there is at most one retry.
        if (throwable instanceof ResponseException) {
            ResponseException e = (ResponseException) throwable;
            if (atomicInteger.getAndIncrement() < 1) {
                return e.getCode() == 0;
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * Result of laying out one ticket: the target printer and the lines produced by the script. A
     * Wrapper created empty when the printer is unknown has null data, so print(Wrapper) returns
     * before touching its printer.
     */
    private static class Wrapper {
        public String orderNo;
        public String printTime;
        public String storeName;
        public List<PrintLineData> data;
        public Printer printer;
    }

    /**
     * One print job. printer_id selects the printer, store_name and u_t are carried into the
     * Wrapper, and rule and body are filled in by print() while the job is processed.
     */
    public static class PrintData implements Cloneable {
        public String printer_id;
        public String store_name;
        public String operator_name;
        public int rule;
        /**
         * params is sent to pullPrintInfo; body is then overwritten with the response's "data"
         * object as JSON text.
         */
        public String params;
        public String body;
        public String pull_type;
        public String u_t;

        @Override
        public String toString() {
            return "PrintData{" +
                    "printer_id='" + printer_id + '\'' +
                    ", store_name='" + store_name + '\'' +
                    ", operator_name='" + operator_name + '\'' +
                    ", rule=" + rule +
                    ", params='" + params + '\'' +
                    ", body='" + body + '\'' +
                    ", pull_type='" + pull_type + '\'' +
                    ", u_t='" + u_t + '\'' +
                    '}';
        }

        @Override
        public PrintData clone() {
            PrintData printData = null;
            try {
                // Object.clone copies every field, body and rule included. All fields are Strings
                // or an int, so the clone shares nothing mutable with the original.
                printData = (PrintData) super.clone();
                printData.printer_id = this.printer_id;
                printData.store_name = this.store_name;
                printData.operator_name = this.operator_name;
                printData.rule = this.rule;
                printData.params = this.params;
                printData.u_t = this.u_t;
                printData.pull_type = this.pull_type;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return printData;
        }
    }


    /**
     * @param data    待打印数据
     * @param jsBytes js文件
     */
    private static Wrapper getWrapper(@NonNull PrintData data, String jsBytes) throws JSONException {
        // The printer is looked up by the job's printer_id in UserModelManager; without a match no
        // script is run.
        Printer printer = UserModelManager.getInstance().getPrinter(data.printer_id);
        if (printer != null) {
            V8 v8 = V8.createV8Runtime();
            // 加载解析逻辑
            v8.executeScript(jsBytes);
            // log is registered after the script's top-level code has run, so only code that runs
            // later, such as the run call, can use it.
            v8.registerJavaMethod(new JavaCallback(), "log", "log", new Class<?>[]{String.class});
            // A paper width of 58 gives the script a 32-byte line; any other value gives 48.
            int paper_width = UserModelManager.getInstance().getPrinter(data.printer_id).getPaper_width();
            JSONObject pageWidth = new JSONObject();
            if (paper_width == 58) {
                pageWidth.put("pageWidth", LINE_BYTE_SIZE_58);
            } else {
                pageWidth.put("pageWidth", LINE_BYTE_SIZE_88);
            }
            String printData = data.body;
            // An empty body aborts with an exception, which surfaces as an error in print()'s
            // chain; that chain then prints none of the job's Wrappers.
            if (TextUtils.isEmpty(printData)) {
                throw new RuntimeException("打印数据为空!");
            }
            String templateData = "";
            List<PrintTemplateBean.TemplateBean> templateBeans = UserModelManager.getInstance().getTemplateList();
            if (ObjectUtils.checkNonNull(templateBeans)) {
                for (PrintTemplateBean.TemplateBean templateBean : templateBeans) {
                    // The first template whose type equals the job's rule is used. With no match
                    // templateData stays empty, the error is only logged, and run still receives
                    // it.
                    if (templateBean.getType() == data.rule) {
                        templateData = templateBean.getLayouts();
                        break;
                    }
                }
            } else {
                Log.e(TAG, "打印模板不存在!");
            }
            if (!ObjectUtils.checkNonNull(templateData)) {
                Log.e(TAG, "template error: templateData is empty");
            }
            // run receives the page width as JSON such as {"pageWidth":32}, the order body and the
            // template, and returns the lines as a JSON array string.
            String linesJson = (String) v8.executeJSFunction("run", pageWidth.toString(), printData, templateData);
            Log.e(TAG, "print: \n" + linesJson);
            // The runtime is created and released for every Wrapper, so no script state carries
            // over between tickets.
            v8.release();
            // Each parsed line holds one or more columns with content, alignment, bold flag, font
            // size and content type.
            List<PrintLineData> lines = GsonUtils.gsonToList(linesJson, PrintLineData.class);
            Wrapper wrapper = new Wrapper();
            wrapper.printer = printer;
            wrapper.data = lines;
            // The job's u_t becomes the ticket's print time.
            wrapper.printTime = data.u_t;
            wrapper.storeName = data.store_name;
            return wrapper;
        }
        Log.e(TAG, "未找到 id为" + data.printer_id + "的打印机!");
        return new Wrapper();
    }

    /**
     * Turns one Wrapper's lines into ESC/POS commands, ends with a one-line feed and a paper cut,
     * and sends them to the Wrapper's printer.
     */
    private static void print(Wrapper wrapper) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();

        // With no lines, nothing is sent and the printer is not contacted.
        if (!ObjectUtils.checkNonNull(wrapper.data)) {
            return;
        }
        for (PrintLineData data : wrapper.data) {
            if (!ObjectUtils.checkNonNull(data.getColumns())) {
                continue;
            }
            // In a multi-column line each column applies its own emphasis, size and alignment, and
            // its text is appended directly after the previous column; one newline ends the whole
            // line.
            if (data.getColumns().size() > 1) {
                for (PrintLineData.ColumnsBean column : data.getColumns()) {
                    boolean bold = column.getBold() == 1;
                    esc.addSelectPrintModes(EscCommand.FONT.FONTA, bold ? EscCommand.ENABLE.ON : EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                            EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
                    setFontSize(esc, column.getFontSize());
                    esc.addSelectJustification(column.getTextAlignment());
                    esc.addText(column.getContent());
                }
                esc.addText("\n");
            } else {
                // A single-column line is either a barcode or a plain text line.
                PrintLineData.ColumnsBean bean = data.getColumns().get(0);
                // A barcode prints its trimmed content as CODE128 at height 120 and module width
                // 2. When the content is empty the line is skipped completely, including its line
                // feed.
                if ("barcode".equals(bean.getContentType())) {
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        esc.addSelectJustification(bean.getTextAlignment());
                        esc.addSetBarcodeHeight((byte) 120);
                        esc.addSetBarcodeWidth((byte) 2);
                        esc.addCODE128(esc.genCode128(bean.getContent().trim()));
                        esc.addPrintAndLineFeed();
                    }
                    continue;
                }
                boolean bold = bean.getBold() == 1;
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, bold ? EscCommand.ENABLE.ON : EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                        EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
                setFontSize(esc, bean.getFontSize());
                esc.addSelectJustification(bean.getTextAlignment());
                esc.addText(bean.getContent() + "\n");
            }
        }
        // The server-driven path feeds one line before the cut, whereas the Order-based tickets
        // feed eight.
        esc.addPrintAndFeedLines((byte) 1);
        esc.addCutPaper();

        Vector<Byte> datas = esc.getCommand();
        OnPrintCompletedListener listener = new OnPrintCompletedListener() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String msg) {
            }
        };
        // Bluetooth printers are addressed by sign alone and network printers by sign plus
        // sign_port; a printer of any other type receives nothing. The listener ignores both
        // completion and errors.
        if (wrapper.printer.getType() == Constants.PRINTER_TYPE.BLUETOOTH) {
            BlueToothPrinterManager.getInstance(context).printByVector(wrapper.printer.getSign(), datas, listener);
        } else if (wrapper.printer.getType() == Constants.PRINTER_TYPE.NET) {
            NetPrinterManager.getInstance(context).printByVectorWithShortConnect(wrapper.printer.getSign(), wrapper.printer.getSign_port(), datas, listener);
        }
    }

    private static void setFontSize(EscCommand esc, String fontSize) {
        // "large" selects double height and double width, "middle" double height only, and any
        // other value plain size. Each case issues a full print-mode command with emphasis off.
        switch (fontSize) {
            case "large":
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                        EscCommand.ENABLE.OFF);
                break;
            case "middle":
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF,
                        EscCommand.ENABLE.OFF);
                break;
            default:
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                        EscCommand.ENABLE.OFF);
                break;
        }
    }

    /**
     * 接收商户端点餐/收银/退单热敏字符串   蓝牙打印机
     *
     * @param context   上下文
     * @param sign      打印机标识
     * @param deftOrder 定单对象
     */
    public static void printByBTPrinter(Context context, String sign, Order deftOrder) {
        // These assignments pick the column widths that the ticket builders read through the
        // shared static fields. An order whose width type is neither 58mm nor 88mm keeps whatever
        // values the previous call left.
        if (deftOrder.getOrderWidthType() == OrderWidthType.WIDTH_58_MM) {
            PRINT_LINE = PRINT_58_LINE;
            LINE_BYTE_SIZE = LINE_BYTE_SIZE_58;
            LEFT_LENGTH = LEFT_LENGTH_58;
            RIGHT_LENGTH = RIGHT_LENGTH_58;
            LEFT_TEXT_MAX_LENGTH = LEFT_TEXT_MAX_LENGTH_58;
        } else if (deftOrder.getOrderWidthType() == OrderWidthType.WIDTH_88_MM) {
            PRINT_LINE = PRINT_88_LINE;
            LINE_BYTE_SIZE = LINE_BYTE_SIZE_88;
            LEFT_LENGTH = LEFT_LENGTH_88;
            RIGHT_LENGTH = RIGHT_LENGTH_88;
            LEFT_TEXT_MAX_LENGTH = LEFT_TEXT_MAX_LENGTH_88;
        }

        // 根据传过来的小票类型生成字符串
        EscCommand receipt = null;
        // Only the kitchen, customer and cashier order types build a ticket; any other type leaves
        // receipt null and nothing is sent.
        switch (deftOrder.getOrderType()) {
            case KITCHEN_ORDER:          // 厨房定单
                receipt = printKitchen(deftOrder);
                break;
            case CUSTOMER_ORDER:          // 顾客定单
                receipt = printCustomerOrder(deftOrder);
                break;
            case RECEIPT_ORDER:             // 收银定单
                receipt = printReceiptOrder(deftOrder);
                break;
        }
        // Eight blank lines are fed before the cut so the last printed lines clear the cutter.
        if (receipt != null) {
            // 打印字符串
            receipt.addPrintAndFeedLines((byte) 8);
            receipt.addCutPaper();
            Vector<Byte> datas = receipt.getCommand();

            OnPrintCompletedListener listener = new OnPrintCompletedListener() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(String msg) {
                }
            };

            // Sent with the caller's context to the Bluetooth printer named by sign; the listener
            // ignores completion and errors.
            BlueToothPrinterManager.getInstance(context).printByVector(sign, datas, listener);
        }
    }

    /**
     * 接收商户端点餐/收银/打印标签热敏字符串   网络打印机
     *
     * @param deftOrder 定单对象
     * @param sign      打印机标识
     */
    @SuppressLint("CheckResult")
    public static void printByNetPrinter(Order deftOrder, String sign) {
        // The width handling and ticket choice match printByBTPrinter; only the sending step
        // differs.
        if (deftOrder.getOrderWidthType() == OrderWidthType.WIDTH_58_MM) {
            PRINT_LINE = PRINT_58_LINE;
            LINE_BYTE_SIZE = LINE_BYTE_SIZE_58;
            LEFT_LENGTH = LEFT_LENGTH_58;
            RIGHT_LENGTH = RIGHT_LENGTH_58;
            LEFT_TEXT_MAX_LENGTH = LEFT_TEXT_MAX_LENGTH_58;
        } else if (deftOrder.getOrderWidthType() == OrderWidthType.WIDTH_88_MM) {
            PRINT_LINE = PRINT_88_LINE;
            LINE_BYTE_SIZE = LINE_BYTE_SIZE_88;
            LEFT_LENGTH = LEFT_LENGTH_88;
            RIGHT_LENGTH = RIGHT_LENGTH_88;
            LEFT_TEXT_MAX_LENGTH = LEFT_TEXT_MAX_LENGTH_88;
        }
        // 根据传过来的小票类型生成字符串
        EscCommand receipt = null;
        switch (deftOrder.getOrderType()) {
            case KITCHEN_ORDER:          // 厨房定单
                receipt = printKitchen(deftOrder);
                break;
            case CUSTOMER_ORDER:          // 顾客定单
                receipt = printCustomerOrder(deftOrder);
                break;
            case RECEIPT_ORDER:             // 收银定单
                receipt = printReceiptOrder(deftOrder);
                break;
        }
        if (receipt != null) {
            // 打印字符串
            receipt.addPrintAndFeedLines((byte) 8);
            receipt.addCutPaper();
            Vector<Byte> datas = receipt.getCommand();
            OnPrintCompletedListener listener = new OnPrintCompletedListener() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(String msg) {
                }
            };
            // Uses the application context and the overload without a port, unlike print(Wrapper),
            // which passes sign_port.
            NetPrinterManager.getInstance(context).printByVectorWithShortConnect(sign, datas, listener);
        }
    }

    /**
     * Reads a text file line by line with the platform's default charset. On an IOException the
     * text read so far is returned, which is empty if the open failed.
     */
    private static String getFileContent(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
            String line;
            // readLine strips each terminator, and each line is re-joined with "\r\n", so the
            // script text ends with that pair whatever the file originally used.
            while ((line = reader.readLine()) != null) {
                System.out.println();
                stringBuilder.append(line);
                stringBuilder.append("\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
