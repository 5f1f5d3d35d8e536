/*
 * Prints a test page on a Bluetooth or network printer and reports the outcome through the React
 * Native promise given at construction. printTest fills the reused Printer record from its
 * arguments and builds a fixed sample order. It then sets the order's width from the printer's
 * paper width. For Bluetooth it resolves the promise and sends the order by printer name. For a
 * network printer it first checks that the address is present and passes verifyIp, and otherwise
 * rejects the promise and shows a toast.
 */
package com.telbevik.lsez.bluetooth;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.printer.pojo.Order;
import com.telbevik.lsez.common.printer.pojo.OrderType;
import com.telbevik.lsez.common.printer.pojo.OrderWidthType;
import com.telbevik.lsez.common.printer.pojo.Product;
import com.telbevik.lsez.common.utils.PrintTools;
import com.telbevik.lsez.common.utils.StringUtils;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.rnmodule.utils.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class AddPrintUtils {
    /**
     * Reused across printTest calls; each call overwrites every field it sets here.
     */
    private Printer mPrinter = new Printer();
    /**
     * Settled by printTest with success or error on each path that gets past the fast-click check.
     */
    private Promise promise = null;

    public AddPrintUtils(Promise promise) {
        this.promise = promise;
    }

    /**
     * 打印测试页
     *
     * @param context
     * @param position
     * @param paperWidth
     * @param sign       蓝牙打印机名称或是网络打印机的IP地址
     */
    public void printTest(Context context, int position, String paperWidth, String sign) {
        // Fixed id, store and category values describe a test printer built here rather than one
        // read from the database.
        mPrinter.setId("2");
        mPrinter.setStore_id("1");
        mPrinter.setCate(Constants.PRINTER_LOCATION.SALE);
        mPrinter.setName(sign);
        // sign is both the display name and the print target: a Bluetooth printer name or an IP
        // address.
        mPrinter.setSign(sign);
        // Position 0 means Bluetooth; any other value gets the NET type, though only position 1
        // prints below.
        if (position == 0) {
            mPrinter.setType(Constants.PRINTER_TYPE.BLUETOOTH);
        } else {
            mPrinter.setType(Constants.PRINTER_TYPE.NET);
        }
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        mPrinter.setRules(list);
        mPrinter.setChar_num(58);
        mPrinter.setC_t(1L);
        mPrinter.setU_t(1L);
        // equals is called on the literal, so a null paperWidth does not throw; it falls through
        // to 58 like any unknown text.
        if ("58mm".equals(paperWidth)) {
            mPrinter.setPaper_width(58);
        } else if ("80mm".equals(paperWidth)) {
            mPrinter.setPaper_width(80);
        } else {
            mPrinter.setPaper_width(58);
        }
        Order order = initTestOrder();
        // Overrides the WIDTH_58_MM set in initTestOrder, so "80mm" gives an order laid out for
        // 80.
        int realPaperWidth = mPrinter.getPaper_width();
        order.setOrderWidthType(realPaperWidth);

        //蓝牙打印机打印测试页
        if (position == 0) {
            //蓝牙打印机
            if (!UIUtils.isFastClick()) {
                // Resolved before the print call, so the result returned to JS does not depend on
                // how printing turns out.
                new ResponseUtils(promise).success();
                PrintTools.printByBTPrinter(context, sign, order);
            }

        } else if (position == 1){
            //网络打印机
            if (!UIUtils.isFastClick()) {
                // A null or empty address is rejected before any IP validation.
                if (TextUtils.isEmpty(mPrinter.getSign())) {
                    new ResponseUtils(promise).error();
                    ToastUtils.showShortToast(context, "请先输入打印机IP地址");
                } else {
                    // Only an address accepted by verifyIp reaches the network printer.
                    if (StringUtils.verifyIp(mPrinter.getSign())) {
                        new ResponseUtils(promise).success();
                        PrintTools.printByNetPrinter(order, mPrinter.getSign());
                    } else {
                        new ResponseUtils(promise).error();
                        ToastUtils.showShortToast(context, "IP地址不合法!");
                    }
                }
            }
        }
    }

    /**
     * Holds either a Printer or an int type, with one constructor for each; the field not passed
     * keeps its default of null or 0.
     */
    static class Param extends IPage.IPageParams {
        public Printer printer;
        public int type;
        public Param(@Nullable Printer printer) {
            this.printer = printer;
        }
        public Param(int type) {
            this.type = type;
        }
    }

    /**
     * Builds a new sample order on each call with fixed text, one product, and money values passed
     * as plain strings.
     */
    private static Order initTestOrder() {
        Order order = new Order();
        order.setMerchantName("示例餐厅");
        order.setTakeNo("108");
        order.setTableNo("12");
        order.setPersonNum("3");

        order.setOrderNo("mjt20181228182906");
        order.setDiscount("18");
        order.setTotalMoney("280009");

        order.setOrderType(OrderType.CUSTOMER_ORDER);
        order.setPersonCreateOrder("张三");
        order.setOrderCreateTime("2018-08-08 15:48:08");
        order.setOrderWidthType(OrderWidthType.WIDTH_58_MM);
        order.setJiezhangTime("2018-08-08 20:48:08");
        order.setPrintTime("2018-08-08 22:48:08");
        order.setActualMoney("270");
        order.setTip("不要葱，多放辣");
        order.setRule("打印制作单");

        Product product = new Product("可乐鸡翅", "4", "份", "28.80", "[辣度]中辣", "[配菜] 白糖*2 红糖 * 4");
        List<Product> productList = new ArrayList<>();
        productList.add(product);
        order.setProductList(productList);
        return order;
    }
}
