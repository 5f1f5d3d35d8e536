/*
 * Holds three menu switches parsed from JSON: elm_syn_rapid_menu, red_envelope_activities_menu and
 * grouping_jump_switch map onto the boolean fields, which stay false when a key is absent.
 * GlobalConfig reads the first two in isShowEleme and isShowRedBag.
 */
package com.telbevik.lsez.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.telbevik.lsez.common.base.BaseBean;

public class GlobalMenuConfig extends BaseBean {

    @SerializedName("elm_syn_rapid_menu")
    private boolean elmSynRapidMenu;
    @SerializedName("red_envelope_activities_menu")
    private boolean redBagMenu;
    @SerializedName("grouping_jump_switch")
    private boolean groupBuyVersion;
    public void setElmSynRapidMenu(boolean elmSynRapidMenu) {
        this.elmSynRapidMenu = elmSynRapidMenu;
    }

    public boolean getElmSynRapidMenu() {
        return elmSynRapidMenu;
    }

    public boolean isRedBagMenu() {
        return redBagMenu;
    }

    public void setRedBagMenu(boolean redBagMenu) {
        this.redBagMenu = redBagMenu;
    }

    public boolean isGroupBuyVersion() {
        return groupBuyVersion;
    }

    public void setGroupBuyVersion(boolean groupBuyVersion) {
        this.groupBuyVersion = groupBuyVersion;
    }

}
