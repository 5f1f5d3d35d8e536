package com.telbevik.lsez.login.activity;

import android.os.Bundle;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.databinding.ActivityOpenStoreGuideBinding;

/**
 * 开店引导: shown after SelectStoreActivity registered a store (PageName.openStoreGuide); lists the
 * steps to set the store up, then opens the main screen and clears the new-store flag.
 */
public class OpenStoreGuideActivity extends BaseActivity<IPage.IPageParams, ActivityOpenStoreGuideBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_store_guide;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.confirmBtn.setOnClickListener(v -> {
            // The new-store flag is turned off before leaving, so the main screen opens with it
            // already false.
            SharedPreferencesUtil.setIsNewUser(this, false);
            MainActivity.lauuchActivity(this, MainActivity.TAB_HOME);
            // The guide leaves the back stack, so pressing back on the main screen does not return
            // here.
            finish();
        });
    }
}
