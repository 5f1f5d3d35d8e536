package com.telbevik.lsez.mine.activity;

import android.os.Bundle;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.databinding.ActivityIncomeDetailBinding;
import com.telbevik.lsez.mine.fragment.BalanceDetailFragment;

/**
 * 余额明细: the store account's balance transactions by date range ({@link BalanceDetailFragment},
 * getBalanceTransList); opened from the balance on the mine tab.
 */
public class IncomeDetailActivity extends BaseActivity<IPage.IPageParams, ActivityIncomeDetailBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        loadRootFragment(R.id.fl_container, new BalanceDetailFragment());
    }
}
