/*
 * Drives the home screen: a shortcut menu grid, a business-report summary and a paged list of
 * recent transactions. onCreate fills an ordered map of every menu entry, and each time the page
 * becomes visible getData filters that map by the stored menu config for the grid adapter.
 * onResume and pull-to-refresh reset mCurrentPage to 0 and fetch the report plus the first
 * transaction page. Load-more requests later pages keyed by the last loaded row's id, and
 * showTransaction appends each response and advances mCurrentPage. Menu taps go through dealJump,
 * and the new-order tip opens whatever order setOrderBean last stored.
 */
package com.telbevik.lsez.common.mainframe;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.telbevik.lsez.R;
import com.telbevik.lsez.chart.ChartActivity;
import com.telbevik.lsez.chart.adapter.HomeMenuAdapter;
import com.telbevik.lsez.chart.bean.BusinessReportBean;
import com.telbevik.lsez.chart.bean.ChartBean;
import com.telbevik.lsez.common.activity.MjyxEntranceActivity;
import com.telbevik.lsez.common.adapter.CommonAdapter;
import com.telbevik.lsez.common.adapter.ViewHolder;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ActivityIntentUtil;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.WeakRefHandler;
import com.telbevik.lsez.databinding.FragmentHomeBinding;
import com.telbevik.lsez.login.activity.RNSelectStoreActivity;
import com.telbevik.lsez.mine.activity.MenuManageActivity;
import com.telbevik.lsez.mine.bean.ConfigBean;
import com.telbevik.lsez.mine.bean.MenuFuncInfo;
import com.telbevik.lsez.mine.bean.MenuModuleBean;
import com.telbevik.lsez.order.activity.NoorderCashInActivity;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;
import com.telbevik.lsez.table.activity.TableManagerActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment<IPage.IPageParams, FragmentHomeBinding> implements Handler.Callback {
    private static final int REFRESH_COMPLETE = 1;
    private WeakRefHandler handler = new WeakRefHandler(this, Looper.getMainLooper());
    private static final String TAG = "HomeFragment";
    private static final int PAGE_COUNT = 10;
    /**
     * Number of transaction responses rendered since the last reset. A value of 0 makes the next
     * response replace mDataList instead of appending to it, and makes getChartForm send lastId 0.
     */
    private int mCurrentPage;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list shared with mAdapter. showTransaction clears or appends to it, and getChartForm
     * reads its last element to build the next page request.
     */
    private List<ChartBean.Transaction> mDataList = new ArrayList<>();
    private CommonAdapter mAdapter;
    private ChartBean mChartBean;
    private HomeMenuAdapter homeMenuAdapter;

    /**
     * getData clears and refills this same instance on every call, so the adapter is handed one
     * list object each time.
     */
    private ArrayList<MenuFuncInfo> menuList = new ArrayList<>(); // 要显示的菜单项列表
    /**
     * Keys are the config codes matched against the server's sub_node entries. The insertion order
     * set in initIndexMenu is the order items appear in the grid.
     */
    private LinkedHashMap<String, MenuFuncInfo> menuFuncInfoHashMap = new LinkedHashMap<>(); // 全部菜单项，按加入顺序

    /**
     * Stored by setOrderBean and handed to MainActivity when the tip layout is tapped; while it is
     * null, tapping the tip only hides it.
     */
    private ReceiveOrderBean receiveOrderBean; // 收款信息


    /**
     * The params are stored as a Serializable under "pageParams", which onCreate reads back, so
     * onCreate depends on the fragment having been built through this factory.
     */
    public static HomeFragment newInstance(IPage.IPageParams params) {
        Bundle args = new Bundle();
        args.putSerializable("pageParams", params);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageParams((IPage.IPageParams) getArguments().getSerializable("pageParams"));
        // This runs once per instance, ahead of view creation, so the map is already filled
        // whenever onSupportVisible later calls getData.
        initIndexMenu();
    }

    @Override
    public String getAnalysisParam() {
        // Reports the employee's role id as a brace string such as {role:3}. Without employee info
        // it falls back to role 1.
        if (UserModelManager.getInstance().getEmployeeInfo() != null)
            return "{role:" + UserModelManager.getInstance().getEmployeeInfo().getRole_id() + "}";
        else
            return "{role:" + 1 + "}";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dataBinding.storeName.setOnClickListener(v -> {
            goSelectStore();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 营业数据区域进入经营报表
        dataBinding.reportLayout.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ChartActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dataBinding.refreshLayout.setEnableAutoLoadMore(true);
        dataBinding.refreshLayout.setEnableNestedScroll(true);
        dataBinding.refreshLayout.setEnableOverScrollDrag(false);//禁止越界拖动
        // Pull-to-refresh mirrors onResume: it resets paging and refetches the report plus page 0,
        // whose response clears the old rows in showTransaction.
        dataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mCurrentPage = 0;
                getBusinessReport();
                getChartForm(mCurrentPage, PAGE_COUNT);
            }
        });
        // Load-more passes mCurrentPage as showTransaction last left it. Any non-zero value makes
        // getChartForm page from the last loaded id.
        dataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getChartForm(mCurrentPage, PAGE_COUNT);
            }
        });

        // Menu entries are laid out four per row, and a tapped entry is routed by its code through
        // dealJump.
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 4);
        dataBinding.menuList.setLayoutManager(gridManager);
        homeMenuAdapter = new HomeMenuAdapter(getActivity());
        homeMenuAdapter.setListener(new HomeMenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onItemClick(MenuFuncInfo item, int position) {
                dealJump(item);
            }
        });
        dataBinding.menuList.setAdapter(homeMenuAdapter);

        // Taps on the new-order tip are handled by this fragment's onClick.
        dataBinding.tipLayout.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(getActivity());
        dataBinding.transactionListView.setLayoutManager(mLayoutManager);
        // The adapter is built over mDataList itself, and each row is filled by
        // showTransactionItem.
        mAdapter = new CommonAdapter<ChartBean.Transaction>(getContext(), R.layout.layout_transaction_list_item, mDataList) {
            @Override
            public void convert(ViewHolder holder, ChartBean.Transaction transaction) {
                showTransactionItem(holder, transaction);
            }
        };
        dataBinding.transactionListView.setAdapter(mAdapter);

        // The bonus entry gets this fragment here; its data is loaded later, each time
        // onSupportVisible runs.
        dataBinding.bonusEntry.setPage(HomeFragment.this);

    }

    /**
     * Builds all eight shortcuts, each with a numeric code that dealJump switches on and a string
     * key matched against the server config. A key changed here must still match a config key, or
     * that entry never shows.
     */
    private void initIndexMenu() {
        MenuFuncInfo fastOrder = new MenuFuncInfo("快速点单", 1, R.drawable.ic_home_fast_order);
        MenuFuncInfo tableOrder = new MenuFuncInfo("桌台点单", 2, R.drawable.ic_home_table_order);
        MenuFuncInfo moneyEntry = new MenuFuncInfo("直接收款", 3, R.drawable.ic_home_receive_cash);
        MenuFuncInfo clearDish = new MenuFuncInfo("菜品沽清", 4, R.drawable.ic_home_clear_dish);
        MenuFuncInfo diningGroup = new MenuFuncInfo("餐厅团长", 5, R.drawable.ic_home_group);
        diningGroup.setTips("享佣金");
        MenuFuncInfo eleme = new MenuFuncInfo("饿了么外卖", 6, R.drawable.ic_home_eleme);
        MenuFuncInfo tableManage = new MenuFuncInfo("桌台管理", 7, R.drawable.ic_home_table_manager);
        MenuFuncInfo menuManage = new MenuFuncInfo("菜单管理", 8, R.drawable.ic_home_menu_manager);

        menuFuncInfoHashMap.put("index_order_quick-order", fastOrder);
        menuFuncInfoHashMap.put("index_order_table-order", tableOrder);
        menuFuncInfoHashMap.put("index_order_cash", moneyEntry);
        menuFuncInfoHashMap.put("index_product_sellout", clearDish);
        menuFuncInfoHashMap.put("index_captain", diningGroup);
        menuFuncInfoHashMap.put("index_ele", eleme);
        menuFuncInfoHashMap.put("index_product_table", tableManage);
        menuFuncInfoHashMap.put("index_product_manage", menuManage);
    }

    /**
     * 这里返回需要展示的菜单项
     */
    private ArrayList<MenuFuncInfo> getData() {
        // The index node of the stored menu config; its sub_node entries list which shortcut keys
        // this store may show.
        MenuModuleBean menuModuleBean = UserModelManager.getInstance().getGlobalConfig().getGlobalStoreConfig().getMenuConfigBean().getIndex(); // code list
        menuList.clear();
        Iterator iter = menuFuncInfoHashMap.entrySet().iterator(); // 获得map的Iterator
        while (iter.hasNext()) {
            // A null or empty config breaks out on the first pass, so the grid receives an empty
            // list rather than every entry.
            if (menuModuleBean == null || menuModuleBean.getSub_node() == null || menuModuleBean.getSub_node().size() == 0) {
                break;
            }
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            // Only key membership is checked and config values are ignored. Order comes from the
            // map, so a config holding index_ele and index_order_cash yields code 3 then code 6.
            if (menuModuleBean.getSub_node().containsKey(key)) {
                MenuFuncInfo menuFuncInfo = (MenuFuncInfo) entry.getValue();
                menuList.add(menuFuncInfo);
            }
        }

        return menuList;
    }

    /**
     * Maps a tapped entry's code (1 to 8, as assigned in initIndexMenu) to its destination. A null
     * item or any other code does nothing.
     */
    private void dealJump(MenuFuncInfo menuFuncInfo) {
        if (menuFuncInfo != null) {
            switch (menuFuncInfo.getCode()) {
                case 1: //快速点单
                    startOrderDishesActivity();
                    break;
                case 2: // 桌台点单
                    appStartPage(IPage.PageName.tableOrder);
                    break;
                case 3: // 直接收款
                    startCashInActivity();
                    break;
                case 4: // 沽清
                    appStartPage(IPage.PageName.sellOutList);
                    break;
                case 5:// 餐厅团长
                    // Camera and storage access are needed before MjyxEntranceActivity opens. If
                    // any is missing, the activity opens only from the grant callback, and a
                    // denial leaves the user on this screen.
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (!PermissionsUtil.hasPermission(getActivity(), permissions)) {
                        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                MjyxEntranceActivity.startActivity(getContext(), false);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {

                            }
                        }, permissions);
                    } else {
                        MjyxEntranceActivity.startActivity(getContext(), false);
                    }

                    break;

                case 6:// 饿了么外卖
                    ((MainActivity) getActivity()).jumpToTargetTab(MainActivity.TAB_ORDER);
                    ((MainActivity) getActivity()).jumpToOrderEleme();
                    break;
                case 7: // 桌台管理
                    // The table-manager launch is skipped while the fragment is detached.
                    if (getActivity() != null) {
                        TableManagerActivity.launchActivity(getActivity());
                    }
                    break;
                case 8: // 菜单管理
                    ActivityIntentUtil.readyGo(getActivity(), MenuManageActivity.class);
                    break;
            }
        }
    }

    @Override
    protected void requestData() {
        // This refreshes the stored config only. The menu grid rereads it on the next
        // onSupportVisible, not now.
        getConfig();
    }

    private void getConfig() {
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getConfig())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only ret 1 with data replaces the stored config; any other response leaves
                    // the cached config as it was.
                    if (response.getRet() == 1 && response.getData() != null) {
                        ConfigBean data = response.getData();
                        if (data != null) {
                            UserModelManager.getInstance().setStoreConfig(data.getConfig()); // 获取配置信息
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.i("home", "onresume");
        // The all-revenue flag also picks the report endpoint and which fields
        // renderBusinessReport fills. The binding gets 1 when it is set and 2 otherwise.
        if (UserModelManager.getInstance().getGlobalConfig().isAllRevenue()) {
            dataBinding.setPersontype(1);
        } else {
            dataBinding.setPersontype(2);
        }
        // Every resume resets paging, so the transaction list reloads from page 0 whenever the
        // fragment comes back.
        mCurrentPage = 0;
        getBusinessReport();
        getChartForm(mCurrentPage, PAGE_COUNT);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.i("home", "onSupportVisible");
        // Each time the page becomes visible it scrolls to the top, shows the current store name
        // and rebuilds the menu from the current config.
        dataBinding.scrollLayout.scrollTo(0, 0);
        dataBinding.storeName.setText(UserModelManager.getInstance().getStoreInfo().getName());
        homeMenuAdapter.updateData(getData());

        dataBinding.bonusEntry.loadData();

    }

    private void getBusinessReport() {
        APIService apiService = NetProvider.getInstance().creatApiService();
        Observable<BaseResponse<BusinessReportBean>> observable;
        // The all-revenue flag picks between the store-wide report and the per-worker report.
        if (UserModelManager.getInstance().getGlobalConfig().isAllRevenue()) {
            observable = NetworkObserver.on(apiService.getBusinessReport());
        } else {
            observable = NetworkObserver.on(apiService.getWorkerBusinessReport());
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<BaseResponse<BusinessReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<BusinessReportBean> response) {
                        renderBusinessReport(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the previously shown figures stay on screen.
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getChartForm(final int pageIndex, final int pageCount) {
        // showAll is 1 when the config allows all income details and 0 otherwise; it is sent with
        // every page request.
        int showAll = UserModelManager.getInstance().getGlobalConfig().getGlobalStoreConfig().getMenuConfigBean().isAllIncomeDetail() ? 1 : 0;
        int lastId = 0;
        // 翻页时以已加载的最后一条记录的 id 作为起点
        if (pageIndex != 0 && mDataList != null && mDataList.size() != 0) {
            // After page 0 returns ten rows, mCurrentPage is 1 and lastId becomes the tenth row's
            // id. Page 0, or an empty list, always sends 0.
            lastId = mDataList.get(mDataList.size() - 1).getId();
        }

        NetworkObserver.on(NetProvider.getInstance().creatApiService().getChartForm(new APIService.ChartPara(showAll, lastId, pageCount)))
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<BaseResponse<ChartBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ChartBean> response) {
                        renderChart(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        // On failure, both spinners stop and the no-more-data state clears so the
                        // user can retry. mCurrentPage is not advanced, so the retry requests the
                        // same page.
                        dataBinding.refreshLayout.finishRefresh();
                        dataBinding.refreshLayout.resetNoMoreData();
                        dataBinding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void renderChart(ChartBean bean) {
        // The latest response is kept in mChartBean before it is rendered.
        mChartBean = bean;
        showTransaction(mChartBean);
    }

    private void renderBusinessReport(BusinessReportBean bean) {
        // In all-revenue mode, revenue shows all_income and orderNum shows the order count.
        // Otherwise the revenue view shows order_nums. Pending-payment amount and count are filled
        // in both modes.
        if (UserModelManager.getInstance().getGlobalConfig().isAllRevenue()) {
            dataBinding.revenue.setText(bean.getAll_income());
            dataBinding.orderNum.setText(bean.getOrder_nums());
        } else {
            dataBinding.revenue.setText(bean.getOrder_nums());
        }
        dataBinding.waitPayPrice.setText(bean.getWait_paid_amount());
        dataBinding.waitPayOrder.setText(bean.getWait_paid_order_nums());
    }

    private void showTransaction(ChartBean chart) {
        // Page 0 replaces the list; later pages append to it.
        if (mCurrentPage == 0) {
            mDataList.clear();
        }
        int newDataSize = 0;
        // 获取下单的数据
        if (chart != null && chart.getTransaction_list() != null) {
            mDataList.addAll(chart.getTransaction_list());
            newDataSize = chart.getTransaction_list().size();
        }

        // The list and footer show only while at least one row is loaded; otherwise the
        // empty-order layout replaces them.
        if (mDataList.size() > 0) {
            dataBinding.footer.setVisibility(View.VISIBLE);
            dataBinding.noOrderLayout.setVisibility(View.GONE);
            dataBinding.transactionListView.setVisibility(View.VISIBLE);
        } else {
            dataBinding.noOrderLayout.setVisibility(View.VISIBLE);
            dataBinding.transactionListView.setVisibility(View.GONE);
            dataBinding.footer.setVisibility(View.GONE);
        }

        // Only a page-0 response ends the pull-to-refresh animation and re-enables load-more.
        if (mCurrentPage == 0) {
            dataBinding.refreshLayout.finishRefresh();
            dataBinding.refreshLayout.resetNoMoreData();
        }
        // The adapter's data is set to the same mDataList it was built with, and then redrawn.
        mAdapter.setDatas(mDataList);
        mAdapter.notifyDataSetChanged();
        // The counter advances per response, not per row: after two ten-row pages it is 2.
        mCurrentPage++;
        // A short page marks the end: 7 rows against PAGE_COUNT 10 disables load-more until a
        // refresh resets it. Exactly 10 rows leaves load-more on, and an empty next page then ends
        // it.
        if (newDataSize < PAGE_COUNT) {
            dataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            dataBinding.refreshLayout.finishLoadMore();
        }
    }

    private void showTransactionItem(ViewHolder holder, ChartBean.Transaction t) {
        holder.setText(R.id.cash_type, t.getName());
        holder.setText(R.id.cash_time, t.getC_t_time_format());

        // Refund rows get a leading minus sign and the highlight colour on all three fields. Other
        // rows use the default text colour, set explicitly so a recycled row does not keep the
        // refund colours.
        if (t.isRefundOrder()) {
            holder.setText(R.id.cash_num, "-¥" + t.getMoney());
            holder.setTextColor(R.id.cash_type, getResources().getColor(R.color.color_FFFF8748));
            holder.setTextColor(R.id.cash_time, getResources().getColor(R.color.color_FFFF8748));
            holder.setTextColor(R.id.cash_num, getResources().getColor(R.color.color_FFFF8748));
        } else {
            holder.setText(R.id.cash_num, "¥" + t.getMoney());
            holder.setTextColor(R.id.cash_type, getResources().getColor(R.color.text_color_333333));
            holder.setTextColor(R.id.cash_time, getResources().getColor(R.color.text_color_333333));
            holder.setTextColor(R.id.cash_num, getResources().getColor(R.color.text_color_333333));
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (mAdapter != null) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount()) {
                    //小于设置每页条数，跟随小于值判断
                    if (mAdapter.getItemCount() >= ((mCurrentPage + 1) * PAGE_COUNT)) {
                        mCurrentPage++;
                        getChartForm(mCurrentPage, PAGE_COUNT);
                    }
                }
            }
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the tip layout is handled: the tip hides, and a stored order, if any, goes to
        // MainActivity's order manager. Every click is then reported to Sensors.
        switch (view.getId()) {
            case R.id.tip_layout:// 新订单
                uploadClick("n.417.1546.0", "");
                dataBinding.tipLayout.setVisibility(View.GONE);
                if (receiveOrderBean != null) {
                    ((MainActivity) getActivity()).jumpToOrderManager(receiveOrderBean);
                }

                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only the tip's visibility changes here; the order it opens comes separately from
     * setOrderBean.
     */
    public void showNewOrderTip(boolean isShow) { // 显示
        if (isShow) {
            dataBinding.tipLayout.setVisibility(View.VISIBLE);
        } else {
            dataBinding.tipLayout.setVisibility(View.GONE);
        }
    }

    public void setOrderBean(ReceiveOrderBean orderBean) {
        receiveOrderBean = orderBean;
    }


    private void startCashInActivity() {
        Intent intent = new Intent();
        intent.setClass(_mActivity, NoorderCashInActivity.class);
        _mActivity.startActivity(intent);
    }

    // 开始点单页面
    private void startOrderDishesActivity() {
        // The order-dish page opens only while the fragment is attached to an activity.
        if (getActivity() != null) {
            appStartPage(IPage.PageName.orderDish);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_COMPLETE:
                break;

        }
        return false;
    }

    /// 选择门店
    private void goSelectStore() {
        Intent intent = new Intent(getActivity(), RNSelectStoreActivity.class);
        startActivity(intent);
    }

    private void setLayoutHeight() {
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.example/mjt/index_pageId=417";
    }


}
