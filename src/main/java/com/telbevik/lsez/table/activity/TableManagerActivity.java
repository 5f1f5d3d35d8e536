/*
 * Shows the shop's tables as tabs, one per region, each backed by a TableItemFragment. When there
 * are no tables or no regions it shows an "add table" prompt instead. On every resume, tables and
 * regions are reloaded under a progress dialog. A successful response is posted to the ViewPager
 * and handled by dealTableInfo, which toggles the two layouts, saves the data in UserModelManager,
 * rebuilds the per-region fragments and hands them to the pager adapter while keeping the selected
 * tab position.
 */
package com.telbevik.lsez.table.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.table.adapter.TableFragmentPagerAdapter;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.table.fragment.TableItemFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TableManagerActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    private static final String TAG = "TableManagerActivity";
    @IwUi(R.id.title)
    private CommonTitleView titleView;

    @IwUi(R.id.tab_layout)
    private TabLayout tabLayout;
    @IwUi(R.id.table_pager)
    private ViewPager viewPager;
    @IwUi(R.id.add_table_layout)
    private View addTableLayout;
    @IwUi(R.id.table_layout)
    private View tableLayout;
    @IwUi(R.id.tip_layout)
    private View tipLayout;
    @IwUi(R.id.tip_close)
    private ImageView tipClose;

    private TableFragmentPagerAdapter tableAdapter;
    /**
     * Reused across loads: dealTableInfo clears and refills it each time instead of making a new
     * list.
     */
    private List<TableItemFragment> tabfragPagers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_table_manager;
    }

    @Override
    protected void initViews(Bundle bundle) {
        tableAdapter = new TableFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tableAdapter);
        viewPager.setCurrentItem(0, true);
        // Keeps two pages on each side of the current one alive, so switching between nearby
        // region tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);
        // The tab titles come from the pager adapter, so they update when dealTableInfo sets new
        // regions.
        tabLayout.setupWithViewPager(viewPager);

        titleView.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts in the empty state; dealTableInfo switches to the table view once a response has
        // both tables and regions.
        addTableLayout.setVisibility(View.VISIBLE);
        tableLayout.setVisibility(View.GONE);
        addTableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddTableActivity.launchActivity(TableManagerActivity.this, null, true);
            }
        });

        tipClose.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes tables added through AddTableActivity appear when the
        // user comes back.
        getTableList();
    }

    private void getTableList() {
        try {
            showProgress("加载中");
            // The progress dialog is hidden when the stream terminates, whether it completes or
            // ends with an error.
            NetworkObserver.on(NetProvider.getInstance().creatApiService().getTableAndRegionList()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
                @Override
                public void run() throws Exception {
                    hideProgress();
                }
            }).subscribe(new Consumer<BaseResponse<TableInfoBean>>() {
                @Override
                public void accept(final BaseResponse<TableInfoBean> response) throws Exception {
                    // A null or failed response keeps whatever was shown before; only the progress
                    // dialog is dismissed.
                    if (response == null || response.getRet() != 1) {
                        return;
                    }
                    // Runs the handling as a separate message on the main thread, after work
                    // already queued for the pager.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            dealTableInfo(response.getData());
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void dealTableInfo(TableInfoBean tableInfo) {
        if (tableInfo == null) {
            return;
        }

        try {
            // Both lists must be non-empty to show tables. For example, two regions with zero
            // tables still shows the add prompt.
            if (tableInfo.getTables() != null && tableInfo.getTables().size() > 0 &&
                    tableInfo.getRegions() != null && tableInfo.getRegions().size() > 0) {
                addTableLayout.setVisibility(View.GONE);
                tableLayout.setVisibility(View.VISIBLE);
            } else {
                addTableLayout.setVisibility(View.VISIBLE);
                tableLayout.setVisibility(View.GONE);
            }

            //save table & region Info
            UserModelManager.getInstance().setTableInfo(tableInfo);
            List<TableInfoBean.RegionsBean> regions = tableInfo.getRegions();

            if (tabfragPagers == null) {
                tabfragPagers = new ArrayList<>();
            }
            tabfragPagers.clear();

            // With null regions the fragment list stays empty and the pager is given no pages.
            if (regions != null) {
                for (TableInfoBean.RegionsBean tmpRegion : regions) {
                    // Each tab gets its own TableInfoBean holding only its region and the tables
                    // getRegionTables returns for that region id. This relies on a fresh
                    // TableInfoBean returning a region list that can be added to.
                    TableInfoBean tmpTableInfo = new TableInfoBean();
                    tmpTableInfo.getRegions().add(tmpRegion);
                    tmpTableInfo.setTables(tableInfo.getRegionTables(tmpRegion.getId()));
                    // An extra table bean carrying only this region's id and name is appended to
                    // every region's table list.
                    TableInfoBean.TablesBean defAllTable = new TableInfoBean.TablesBean();
                    defAllTable.setArea_id(tmpRegion.getId());
                    defAllTable.setArea_name(tmpRegion.getName());
                    tmpTableInfo.getTables().add(defAllTable);
                    tabfragPagers.add(TableItemFragment.create(tmpTableInfo, 3, 0L));
                }
            }

            // The selected tab is read before the data is replaced so the same position can be
            // restored. ViewPager clamps the index, so -1 (no tab selected) or a position past a
            // shorter list lands on a valid page.
            int pos = tabLayout.getSelectedTabPosition();
            tableAdapter.setData(tableInfo.getRegions(), tabfragPagers);
            tableAdapter.notifyDataSetChanged();

            viewPager.setCurrentItem(pos, true);
        } catch (Exception e) {
            // Any error while rebuilding falls back to the add-table prompt rather than leaving a
            // half-filled pager.
            addTableLayout.setVisibility(View.VISIBLE);
            tableLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tip_close:
                tipLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.app-analytics.example/mjt/ztgl_pageId=438";
    }


    public static void launchActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, TableManagerActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
