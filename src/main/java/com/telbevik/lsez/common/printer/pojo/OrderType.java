package com.telbevik.lsez.common.printer.pojo;

/**
 * Kinds of ticket; getName gives the title printed at the top, e.g. "客看单".
 */
public enum OrderType {
    /**
     * The title string is what gets printed; the constant name never is.
     */
    CUSTOMER_ORDER("客看单"),        // 客看
    KITCHEN_ORDER("后厨单"),         // 后厨单
    RECEIPT_ORDER("收银单"),         // 收银单
    KITCHEN_SPLIT_ORDER("后厨分单");  // 后厨分单

    private final String name;

    private OrderType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
