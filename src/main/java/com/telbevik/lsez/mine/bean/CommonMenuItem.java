package com.telbevik.lsez.mine.bean;

/**
 * Holds an icon int, a name and a click flag, with no accessors.
 */
public class CommonMenuItem {
    private int icon;
    private String name;
    private boolean onclick;
}
