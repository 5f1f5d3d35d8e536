package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * A home-page menu entry: code picks the action (HomeFragment.dealJump), icon is a drawable id.
 */
public class MenuFuncInfo extends BaseBean {

    private String name; // 名称
    private int code; // 功能编码
    /**
     * A drawable resource id, not a server value.
     */
    private int icon; // 图标
    private String tips; // 角标文字, null 不显示

    /**
     * tips is not a constructor argument; it stays null, showing no badge, until setTips is
     * called.
     */
    public MenuFuncInfo(String name, int code, int icon) {
        this.name = name;
        this.code = code;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
