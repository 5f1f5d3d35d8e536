/*
 * Sets up the sell-out management screen as two tabs in a ViewPager, each a SellOutFragment in one
 * mode, with a back button in the title bar.
 */
package com.telbevik.lsez.sellout.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.controller.AnalysisTool;
import com.telbevik.lsez.databinding.ActivitySellOutBinding;
import com.telbevik.lsez.sellout.adapter.PageAdapter;
import com.telbevik.lsez.sellout.fragment.SellOutFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 沽清管理: one tab of dishes on sale to sell out, one tab of sold-out dishes to put back on sale.
 * A change in one tab reloads the other through SellOutEvent.
 */
public class SellOutManageActivity extends BaseActivity<IPage.IPageParams, ActivitySellOutBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_out;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.titleView.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The fragment order sets the tab order: index 0 is the on-sale list and index 1 the
        // sold-out list, and the titles must list the names in that same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SellOutFragment().setSoldOut(false));
        fragments.add(new SellOutFragment().setSoldOut(true));
        List<String> titles = Arrays.asList("售卖中", "已沽清");
        dataBinding.viewpager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments, titles));
        // This is called after the adapter is set, so the tabs are built from that adapter's
        // pages.
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewpager);
    }

    @Override
    public String getAnalysisUrl() {
        // Key under which this screen is reported to the app's analytics.
        return AnalysisTool.URL_SellOutActivity;
    }
}
