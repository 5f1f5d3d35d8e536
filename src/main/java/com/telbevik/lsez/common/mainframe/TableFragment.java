/*
 * Shows the table-management screen: a placeholder "add table" view until a table list with both
 * tables and regions loads, then a tab strip and pager with one page per region. requestData
 * fetches the store config, caches it in UserModelManager and derives tableTag from its tableOrder
 * value. Each time the fragment becomes visible, the full table list is fetched, cached in
 * UserModelManager, and split into one TableItemFragment per region. tableTag is read only while
 * the pages are built, so a config response that arrives after a build affects only the next
 * rebuild.
 */
package com.telbevik.lsez.common.mainframe;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.mine.bean.ConfigBean;
import com.telbevik.lsez.table.activity.AddTableActivity;
import com.telbevik.lsez.table.adapter.TableFragmentPagerAdapter;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.table.fragment.TableItemFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class TableFragment extends BaseFragment {
    private static final String TAG = "TableFragment";
    @IwUi(R.id.tab_layout)
    private TabLayout tabLayout;
    @IwUi(R.id.add_table_layout)
    private View addTableLayout;
    @IwUi(R.id.title)
    private CommonTitleView titleView;
    @IwUi(R.id.table_pager)
    private ViewPager viewPager;
    /**
     * Pages handed to the adapter; cleared and refilled on every table-list load so it matches the
     * current regions.
     */
    private List<TableItemFragment> tabfragPagers = new ArrayList<>();
    private TableFragmentPagerAdapter tableAdapter;
    /**
     * 2 when the cached store config has tableOrder "1", otherwise 1; passed to every region page.
     * Stays 1 until a config is known.
     */
    private int tableTag = 1;

    public static TableFragment newInstance() {
        Bundle bundle = new Bundle();
        TableFragment tableFragment = new TableFragment();
        tableFragment.setArguments(bundle);
        return tableFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts empty and is filled in dealTableInfo once the table list arrives.
        tableAdapter = new TableFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tableAdapter);
        viewPager.setCurrentItem(0, true);
        // Keeps up to two pages on each side of the current one alive while swiping between
        // regions.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        titleView.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The placeholder shows first and the tabs stay hidden until dealTableInfo finds both
        // tables and regions.
        addTableLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        addTableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    AddTableActivity.launchActivity(getActivity(), null, true);
                }
            }
        });
        // Applies any config already cached, so tableTag is set before the network config returns.
        getStoreConfig();
    }

    private void getStoreConfig() {
        // With no cached config, tableTag keeps its current value.
        if (UserModelManager.getInstance().getStoreConfig() != null) {
            if (TextUtils.equals(UserModelManager.getInstance().getStoreConfig().getTableOrder(), "1")) {
                tableTag = 2;
            } else {
                tableTag = 1;
            }
        }
    }

    @Override
    protected void requestData() {
        getConfig();
    }

    private void getConfig() {
        NetworkObserver
                .on(NetProvider.getInstance().creatApiService().getConfig())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configRgBaseResponse -> {
                    // Only ret 1 with data updates the cache and tableTag; any other result leaves
                    // both as they were.
                    if (configRgBaseResponse.getRet() == 1 && configRgBaseResponse.getData() != null) {
                        ConfigBean bean = configRgBaseResponse.getData();
                        if (bean != null) {
                            UserModelManager.getInstance().setStoreConfig(bean.getConfig());
                            getStoreConfig();
                        }

                    }
                });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.i(TAG, "onSupportVisible");
        // Reloads on every return to this screen, so tables added on the add-table screen appear
        // without a manual refresh.
        getTableList();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.i(TAG, "onSupportInvisible");
    }

    private void getTableList() {
        try {
            // The progress indicator is hidden only through doOnComplete.
            showProgress("加载中");
            NetworkObserver
                    .on(NetProvider.getInstance().creatApiService().getAllTables())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(this::hideProgress)
                    .subscribe(tableInfoBeanBaseResponse -> {
                        // A null or failed response leaves the current views and pages untouched.
                        if (tableInfoBeanBaseResponse == null || tableInfoBeanBaseResponse.getRet() != 1) {
                            return;
                        }

                        dealTableInfo(tableInfoBeanBaseResponse.getData());

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealTableInfo(TableInfoBean tableInfoBean) {
        if (tableInfoBean == null) {
            return;
        }
        try {

            // Both lists must be non-empty to show the pager. For example, three regions with no
            // tables shows the placeholder, although the region pages below are still rebuilt.
            if (tableInfoBean.getTables() != null && tableInfoBean.getTables().size() > 0
                    && tableInfoBean.getRegions() != null && tableInfoBean.getRegions().size() > 0) {
                addTableLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
            } else {
                addTableLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }

            // The whole result is stored before it is split into per-region copies.
            UserModelManager.getInstance().setTableInfo(tableInfoBean);
            List<TableInfoBean.RegionsBean> regionsBeans = tableInfoBean.getRegions();
            if (tabfragPagers == null) {
                tabfragPagers = new ArrayList<>();
            }
            tabfragPagers.clear();
            if (regionsBeans != null) {
                // For each region, a new TableInfoBean holds only that region and its tables from
                // getRegionTables. A TablesBean carrying the region's id and name is then appended
                // after those tables. For example, region 5 with 3 tables yields a page bean with
                // 1 region and 4 table entries. This relies on a new TableInfoBean returning
                // usable region and table lists; if one throws, the catch shows the placeholder.
                for (int i = 0; i < regionsBeans.size(); i++) {
                    TableInfoBean.RegionsBean regions = regionsBeans.get(i);
                    TableInfoBean tableInfoCopyBean = new TableInfoBean();
                    tableInfoCopyBean.getRegions().add(regions);
                    tableInfoCopyBean.setTables(tableInfoBean.getRegionTables(regions.getId()));
                    TableInfoBean.TablesBean tablesBean = new TableInfoBean.TablesBean();
                    tablesBean.setArea_id(regions.getId());
                    tablesBean.setArea_name(regions.getName());
                    tableInfoCopyBean.getTables().add(tablesBean);
                    TableItemFragment tableItemFragment = TableItemFragment.create(tableInfoCopyBean, tableTag, 0);
                    tabfragPagers.add(tableItemFragment);
                }
            }

            // Read before the adapter is reset, so the user stays on the same region index after a
            // reload; TabLayout reports -1 when no tab is selected.
            int currentItem = tabLayout.getSelectedTabPosition();

            tableAdapter.setData(tableInfoBean.getRegions(), tabfragPagers);
            // Setting the adapter again makes the pager recreate its pages from the new list.
            viewPager.setAdapter(tableAdapter);
            viewPager.setCurrentItem(currentItem, true);
        } catch (Exception e) {
            // Any failure while rebuilding falls back to the placeholder view.
            addTableLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            e.printStackTrace();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_table;
    }

    @Override
    public void onClick(View v) {

    }
}
