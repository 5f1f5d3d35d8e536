/*
 * Shows one tab of orders, filtered by the type passed to create, in a pull-to-refresh list backed
 * by OrdersAdapter. initView reads that type, wires the adapter, item clicks that open the order
 * detail page, and the refresh and load-more gestures, which all end in getAllOrders. A refresh
 * resets paging to page 1 and replaces the list. A load-more requests the next page and appends
 * it, and the refresh layout is told whether more data remains. Becoming visible and requestData
 * both start a fresh load, so the list reloads each time the page is shown.
 */
package com.telbevik.lsez.ordermanager.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.ordermanager.activity.OrderDetailsNewActivity;
import com.telbevik.lsez.ordermanager.adapter.OrdersAdapter;
import com.telbevik.lsez.ordermanager.bean.OrderDetailBean;
import com.telbevik.lsez.ordermanager.bean.OrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderItemFragment extends BaseFragment<IPage.IPageParams, ViewDataBinding> {
    private final String TAG = "OrderItemFragment";

    public final static int PAGE_SIZE = 20;
    /**
     * Page requested by a refresh; the shown code only ever resets it to 1.
     */
    private int pageCurrent = 1;
    /**
     * Next page a load-more will request; it starts at 2 because a refresh already fetched page 1.
     */
    int pageCurrentLoadMore = 2;
    private RecyclerView orderRecyclerView;
    /**
     * Row that getOrderDetail patches once its response arrives.
     */
    private int currentPos = 0;

    OrdersAdapter adapter;
    SmartRefreshLayout refreshLayout;

    /**
     * Order type filter sent with every list request; stays 0 when the fragment has no arguments.
     */
    private int orderFlag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    @Override
    protected boolean useDataBinding() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reloads from page 1 each time the page becomes visible, so tab switches show fresh data.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.i(TAG, "onSupportVisible:" + orderFlag);

        getAllOrders(false);
    }

    @Override
    public void requestData() {

        getAllOrders(false);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getArguments() != null){
            orderFlag = getArguments().getInt("orderType");
        }
        LogUtils.i(TAG, "initView:" + orderFlag);


        adapter = new OrdersAdapter(getActivity());
        adapter.setListener(new OrdersAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(OrderListBean.OrderItemBean item, int pos) {
                if(item != null) {
                    // The detail page's parameters are set on the shared page constant before it
                    // is started, so they must be in place before appStartPage.
                    IPage.PageName.orderDetail.pageParam = new OrderDetailsNewActivity.PageParams(item.getOrder_no());
                    appStartPage(IPage.PageName.orderDetail);
                }
            }
        });

        // Without a root view, neither the list nor the refresh gestures are wired.
        if(mBaseRootView != null) {
            orderRecyclerView  = (RecyclerView) mBaseRootView.findViewById(R.id.order_list);
            if(orderRecyclerView != null) {
                orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                orderRecyclerView.setAdapter(adapter);
            }

            refreshLayout = (SmartRefreshLayout) mBaseRootView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
            refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
            refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
            refreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    getAllOrders(false);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    getAllOrders(true);
                }
            });
        }
    }

    /**
     * True once the visible bottom reaches the content end: extent 800 plus offset 1200 is at
     * least range 2000, for example.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {

        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void getAllOrders(boolean isLoadMore) {
        // Types 1 to 5 each report their own click event; any other type reports none.
        if(orderFlag == 1){
            uploadClick("n.418.1602.0", "");
        }else if(orderFlag == 2){
            uploadClick("n.418.1603.0", "");
        }else if(orderFlag == 3){
            uploadClick("n.418.1604.0", "");
        }else if(orderFlag == 4){
            uploadClick("n.418.1605.0", "");
        }else if(orderFlag == 5){
            uploadClick("n.418.1606.0", "");
        }
        // A refresh resets both page counters and scrolls to the top, so the replaced list is
        // shown from its first row.
        if(!isLoadMore){
            pageCurrent = 1;
            pageCurrentLoadMore = 2;
            if(orderRecyclerView != null){
                orderRecyclerView.scrollToPosition(0);
            }
        }
        // Example: after two successful load-mores, pageCurrentLoadMore is 4, so the next
        // load-more asks for page 4 of 20 items, while a refresh asks for page 1 and resets the
        // counter to 2.
        int pageIndex = pageCurrent;
        if(isLoadMore){
            pageIndex = pageCurrentLoadMore;
        }

        NetworkObserver.on(NetProvider.getInstance().creatApiService().getOrderList(new APIService.GetOrderListPara(pageIndex, PAGE_SIZE,orderFlag) ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // Only ret 1 with a non-null list counts as success. Otherwise both indicators
                    // finish as failed and the no-more-data flag is cleared so the user can pull
                    // again.
                    if(response.getRet() == 1 && response.getData() != null && response.getData().getList() != null) {
                        if (orderRecyclerView != null) {
                            // The adapter update is queued on the list view's message queue
                            // instead of running inside the callback.
                            orderRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isLoadMore) {
                                        // Advances only after a successful load, so a failed
                                        // load-more retries the same page.
                                        pageCurrentLoadMore++;
                                        adapter.loadMoreData(response.getData().getList());

                                        // A page shorter than PAGE_SIZE is treated as the last
                                        // one; e.g. 7 items ends loading, while exactly 20 allows
                                        // another request.
                                        if(response.getData().getList().size() < PAGE_SIZE){
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        }else {
                                            refreshLayout.finishLoadMore(true);
                                        }

                                    } else {
                                        refreshLayout.finishRefresh(true);
                                        refreshLayout.setNoMoreData(false);//恢复上拉状态

                                        // Replaces the whole list with page 1.
                                        adapter.updateData(response.getData().getList());
                                    }
                                }
                            });
                        } else {
                            // With no list view there is nothing to fill, so only the loading
                            // indicators are stopped.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                    }else {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        refreshLayout.setNoMoreData(false);
                    }
                });
    }

    /**
     * Fetches one order's details and applies its status and total to the row at currentPos, if
     * the adapter exists.
     */
    private void getOrderDetail(String orderNo) {
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getOrderDetail(new APIService.GetOrderDetailPara(orderNo) ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if(response.getRet() == 1 && response.getData() != null) {
                        OrderDetailBean orderDetail = response.getData();
                        if(adapter != null){
                            adapter.updateItem(currentPos, orderDetail);
                        }
                    }
                });
    }

    /**
     * Stores the type in the arguments under "orderType", the key initView reads. Fragment
     * arguments are kept when the system recreates the fragment, so the type is not lost.
     */
    public static OrderItemFragment create(int type){
        OrderItemFragment fragment = new OrderItemFragment();

        Bundle data = new Bundle();
        data.putInt("orderType", type);
        fragment.setArguments(data);

        return fragment;
    }
}
