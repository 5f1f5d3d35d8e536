/*
 * Hosts the table-ordering screen by loading a new TableFragment into the fragment_layout
 * container. The activity itself keeps no state and only supplies its layout and an analytics
 * address.
 */
package com.telbevik.lsez.table.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.mainframe.TableFragment;

public class TableOrderActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_table_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadRootFragment(R.id.fragment_layout, TableFragment.newInstance());
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.app-analytics.example/mjt/ztdd_pageId=428";
    }
}
