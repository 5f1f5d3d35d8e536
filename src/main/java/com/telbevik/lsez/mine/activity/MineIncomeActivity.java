/*
 * Sets pageName to "Income" for the MJTReactActivity base to show.
 */
package com.telbevik.lsez.mine.activity;

import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;

/**
 * 我的收入
 */
public class MineIncomeActivity extends MJTReactActivity {

    public MineIncomeActivity() {
        pageName = "Income";
    }
}
