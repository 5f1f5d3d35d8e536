/*
 * Lists the restaurant's tables grouped by region, one pager tab per region, so a different table
 * can be chosen for the current one. initViews wires the back button, builds the prompt from the
 * current table name in pageParams, and attaches an empty pager to the tab layout. initData calls
 * getTableList, which fetches every table and hands the response to dealTableInfo. dealTableInfo
 * builds one TableItemFragment per region and refills the adapter, so the adapter has to exist
 * before any response arrives.
 */
package com.telbevik.lsez.order.activity;

import android.os.Bundle;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.databinding.ActivityChangeTableBinding;
import com.telbevik.lsez.table.adapter.TableFragmentPagerAdapter;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.table.fragment.TableItemFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描 述：更改餐桌选择 页面
 */
public class ChangeTableActivity extends BaseActivity<ChangeTableActivity.PageParams, ActivityChangeTableBinding> {
    private TableFragmentPagerAdapter tableAdapter;
    /**
     * Cleared and refilled on every dealTableInfo call rather than replaced, so the same list
     * object is passed to the adapter each time.
     */
    private List<TableItemFragment> tableItemFragments = new ArrayList<TableItemFragment>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.title.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // pageParams must be supplied when this page starts, since the table name is read from it
        // here and the table id in dealTableInfo.
        dataBinding.tipText.setText(getResources().getString(R.string.change_table_str, pageParams.getTableName()));

        tableAdapter = new TableFragmentPagerAdapter(getSupportFragmentManager());
        dataBinding.tablePager.setAdapter(tableAdapter);
        dataBinding.tablePager.setCurrentItem(0, true);
        // ViewPager keeps two pages on each side of the current one alive, so neighbouring regions
        // are not rebuilt when swiping between them.
        dataBinding.tablePager.setOffscreenPageLimit(2);
        // Tabs are generated from the adapter, so none appear until setData fills it in
        // dealTableInfo.
        dataBinding.tabLayout.setupWithViewPager(dataBinding.tablePager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getTableList();
    }

    private void getTableList() {
        try {
            // The progress dialog is hidden in doOnComplete on success and in the error consumer
            // on failure.
            showProgress("加载中");
            NetworkObserver.on(NetProvider.getInstance().creatApiService().getAllTables())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        hideProgress();
                    }).subscribe(baseResponse -> {
                // Only ret 1 counts as success; a null response or any other ret leaves the pager
                // as it was.
                if (baseResponse != null && baseResponse.getRet() == 1) {
                    TableInfoBean tableInfoBean = baseResponse.getData();
                    dealTableInfo(tableInfoBean);
                }
            }, throwable -> {
                hideProgress();
                throwable.printStackTrace();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealTableInfo(TableInfoBean tableInfoBean) {
        if (tableInfoBean == null)
            return;
        try {
            if (tableItemFragments == null)
                tableItemFragments = new ArrayList<TableItemFragment>();
            tableItemFragments.clear();
            List<TableInfoBean.RegionsBean> regionList = tableInfoBean.getRegions();
            if (regionList == null)
                return;

            // Each region gets its own TableInfoBean holding just that region and its tables from
            // getRegionTables. Example: regions with ids 1 and 2 give two fragments, the first
            // holding region 1 and the tables of id 1. A non-numeric tableId makes Long.parseLong
            // throw, the catch below takes it, and setData is never reached.
            for (TableInfoBean.RegionsBean bean : regionList) {
                TableInfoBean regionTableBean = new TableInfoBean();
                regionTableBean.getRegions().add(bean);
                regionTableBean.setTables(tableInfoBean.getRegionTables(bean.getId()));
                tableItemFragments.add(TableItemFragment.create(regionTableBean, 4, Long.parseLong(pageParams.getTableId())));
            }
            // Read before setData and applied again after it, so a reload keeps the same region
            // tab in view; TabLayout reports -1 when no tab is selected.
            int currentPosition = dataBinding.tabLayout.getSelectedTabPosition();
            tableAdapter.setData(tableInfoBean.getRegions(), tableItemFragments);
            dataBinding.tablePager.setCurrentItem(currentPosition, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_table;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public static class PageParams extends IPage.IPageParams {
        public String tableId;
        public String tableName;

        public PageParams(String tableId, String tableName) {
            this.tableId = tableId;
            this.tableName = tableName;
        }

        public String getTableId() {
            return tableId;
        }

        public String getTableName() {
            return tableName;
        }
    }
}
