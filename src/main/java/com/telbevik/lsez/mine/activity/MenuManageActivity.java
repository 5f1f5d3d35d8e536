/*
 * Sets pageName to "Menu" so the MJTReactActivity base shows that page.
 */
package com.telbevik.lsez.mine.activity;

import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;

public class MenuManageActivity extends MJTReactActivity {
    public MenuManageActivity() {
        this.pageName = "Menu";
    }
}
