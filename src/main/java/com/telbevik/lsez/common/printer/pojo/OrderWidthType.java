/*
 * Names the two paper widths a ticket can be laid out for, each with a label returned by getName.
 */
package com.telbevik.lsez.common.printer.pojo;

public enum OrderWidthType {
    WIDTH_58_MM("58mm"),    // 58mm
    WIDTH_88_MM("88mm");            // 88mm

    private final String name;

    private OrderWidthType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
