package com.telbevik.lsez.common.printer.pojo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One dish line of a ticket. Like Order, amounts are preformatted strings.
 */
public class Product {
    private String name;       // 菜名
    private String amount;     // 数量
    private String spec;       // 规格/单位, printed right after the amount
    private String totalMoney; // 金额
    /**
     * Flavour name to choice, e.g. 辣度 → 中辣, printed in insertion order.
     */
    private Map<String, String> flavorTags = new LinkedHashMap<>();

    /**
     * Each flavour is written "[名称]选项", e.g. "[辣度]中辣"; text without the bracketed name is
     * kept under "口味".
     */
    public Product(String name, String amount, String spec, String totalMoney, String... flavors) {
        this.name = name;
        this.amount = amount;
        this.spec = spec;
        this.totalMoney = totalMoney;
        if (flavors != null) {
            for (String flavor : flavors) {
                if (flavor == null || flavor.trim().isEmpty()) {
                    continue;
                }
                String text = flavor.trim();
                int end = text.indexOf(']');
                // end > 1 needs a non-empty name inside the brackets, so "[]中辣" or text with no
                // "]" goes to 口味.
                if (text.startsWith("[") && end > 1) {
                    // e.g. "[辣度] 中辣" gives 辣度 → 中辣. A repeated name replaces the earlier choice
                    // but keeps its first place in the order.
                    flavorTags.put(text.substring(1, end).trim(), text.substring(end + 1).trim());
                } else {
                    String previous = flavorTags.get("口味");
                    // Untagged texts are joined with one space, e.g. "少盐" and "不要葱" give 口味 → "少盐
                    // 不要葱".
                    flavorTags.put("口味", previous == null ? text : previous + " " + text);
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getSpec() {
        return spec;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    /**
     * This is the product's own map, so changes to it change what is printed.
     */
    public Map<String, String> getFlavorTags() {
        return flavorTags;
    }
}
