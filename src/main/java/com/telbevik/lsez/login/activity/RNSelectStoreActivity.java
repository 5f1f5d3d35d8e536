package com.telbevik.lsez.login.activity;

import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;

/**
 * 切换门店: the MJT React Native page "SelectStore"; the chosen store's user model comes back
 * through MJTAccount.set, which reopens MainActivity on it.
 */
public class RNSelectStoreActivity extends MJTReactActivity {

    /**
     * Set at construction, so the name is in place before any lifecycle callback of
     * MJTReactActivity runs.
     */
    public RNSelectStoreActivity() {
        // Names the React Native page that this native activity hosts.
        pageName = "SelectStore";
    }
}
