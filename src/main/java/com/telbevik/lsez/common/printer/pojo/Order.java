/*
 * Carries everything one printed ticket needs: the kind of ticket, the paper width, order and
 * pickup numbers, several timestamps, money amounts, table and head count, the product list and
 * the payment methods. Every value except the two enums and the two lists is kept as a String, so
 * no formatting or arithmetic happens here. Callers fill the fields through setters, and a
 * printing step reads them back through getters. Two setters have int overloads that turn numeric
 * codes into OrderType and OrderWidthType and ignore codes they do not know.
 */
package com.telbevik.lsez.common.printer.pojo;

import java.util.List;

public class Order {
    /**
     * 1、客看
     * 2、后厨单
     * 3、收银单
     * 4、后厨分单
     */
    private OrderType orderType;    // 订单类型
    private OrderWidthType orderWidthType;  // 订单宽度
    private String orderNo; // 订单号
    /**
     * Independent of orderCreateTime below despite the same description; setting one does not fill
     * the other.
     */
    private String orderTime; // 下单时间
    /**
     * This amount, discount and actualMoney are stored exactly as given; nothing in this class
     * checks that totalMoney minus discount matches actualMoney.
     */
    private String totalMoney; // 商品总额
    private String discount; // 商家优惠
    private String merchantName; // 商家名称
    private String tip;             // 订单备注内容
    private String takeNo; // 取餐号
    private String rule;            // 打印规则
    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show up in this Order; the same holds for paymentList.
     */
    private List<Product> productList; // 商品列表
    private String printerId;
    private String printTime;       // 打印时间
    private String jiezhangTime;    // 结账时间
    private String personCreateOrder;
    private String orderCreateTime; // 下单时间
    private String tableNo; // 桌名
    private String personNum; // 人数
    private String actualMoney; // 实收款
    private List<String> paymentList; // 收款方式

    public List<String> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<String> paymentList) {
        this.paymentList = paymentList;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getJiezhangTime() {
        return jiezhangTime;
    }

    public void setJiezhangTime(String jiezhangTime) {
        this.jiezhangTime = jiezhangTime;
    }

    public String getPersonCreateOrder() {
        return personCreateOrder;
    }

    public void setPersonCreateOrder(String personCreateOrder) {
        this.personCreateOrder = personCreateOrder;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    /**
     * Maps codes 1 to 4 onto the four OrderType constants in the order given in the field comment.
     * Any other value, such as 0 or 5, falls to the default branch and leaves the current
     * orderType unchanged, which is null on a new Order.
     */
    public void setOrderType(int type) {
        switch (type) {
            case 1:
                orderType = OrderType.CUSTOMER_ORDER;
                break;
            case 2:
                orderType = OrderType.KITCHEN_ORDER;
                break;
            case 3:
                orderType = OrderType.RECEIPT_ORDER;
                break;
            case 4:
                orderType = OrderType.KITCHEN_SPLIT_ORDER;
                break;
            default:
                break;
        }
    }

    /**
     * Stores the enum as given, including null, which clears a type set earlier.
     */
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public OrderWidthType getOrderWidthType() {
        return orderWidthType;
    }

    public void setOrderWidthType(OrderWidthType orderWidthType) {
        this.orderWidthType = orderWidthType;
    }

    /**
     * 58 and 80/88 (the 48-byte wide paper) are recognised; any other width silently keeps the
     * previous value, which is null on a new Order.
     */
    public void setOrderWidthType(int width) {
        switch (width) {
            case 58:
                this.orderWidthType = OrderWidthType.WIDTH_58_MM;
                break;
            case 80:
            // 80 falls through to the 88 case, so both widths yield WIDTH_88_MM.
            case 88:
                this.orderWidthType = OrderWidthType.WIDTH_88_MM;
                break;
            default:
                break;
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTakeNo() {
        return takeNo;
    }

    public void setTakeNo(String takeNo) {
        this.takeNo = takeNo;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public String getPrinterId() {
        return printerId;
    }

    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
