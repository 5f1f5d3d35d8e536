/*
 * Sets the inherited pageName field to MenuSellOut at construction; everything else comes from
 * MJTReactActivity.
 */
package com.telbevik.lsez.sellout.activity;

import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;

public class SellOutActivity extends MJTReactActivity {
    public SellOutActivity() {
        pageName = "MenuSellOut";
    }
}
