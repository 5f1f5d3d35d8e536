/*
 * Shows a paged list of IntoDetailBean records fetched with getShareList, using a
 * SmartRefreshLayout for pull-to-refresh and load-more. The page counter is shared by both
 * gestures: a refresh resets it to 1, and load-more requests whatever page the last successful
 * response left it on. Only a response with ret equal to 1 advances the page or changes the list.
 * A page with fewer than 20 items switches load-more off until the next refresh re-enables it. The
 * first page is requested from initView.
 */
package com.telbevik.lsez.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.mine.adapter.IntoDetailAdapter;
import com.telbevik.lsez.mine.bean.BalanceDetailPara;
import com.telbevik.lsez.mine.bean.IntoDetailBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class IntoDetailFragment extends BaseFragment {
    @IwUi(R.id.listView)
    ListView listView;
    /**
     * Holds only the page from the latest response, replaced on every successful call.
     */
    ArrayList<IntoDetailBean> list;
    IntoDetailAdapter intoDetailAdapter;
    @IwUi(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The next page number to request, starting at 1.
     */
    private int page=1;
    @Override
    protected void initView(Bundle savedInstanceState)
    {
        intoDetailAdapter = new IntoDetailAdapter(getActivity());
        listView.setAdapter(intoDetailAdapter);
        // Load-more fires automatically as the list reaches its end, not only on a pull.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
              // Resetting to 1 makes the response handler clear the adapter rather than add to it.
              page=1;
                getShareList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is not changed here; it was already incremented after the previous
                // success.
                getShareList();
            }
        });
        getShareList();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_into;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Builds a fresh request carrying the current page and applies the response to the adapter and
     * the refresh indicator.
     */
    private void getShareList() {
        APIService apiService= NetProvider.getInstance().creatApiService();
        BalanceDetailPara balanceDetailPara=new BalanceDetailPara();
        // The API takes the page number as a string, for example "1".
        balanceDetailPara.setPage(page+"");
        // The result is observed on the main thread because the handler touches the adapter and
        // the refresh layout.
        NetworkObserver.on(apiService.getShareList(balanceDetailPara)).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BaseResponse<ArrayList<IntoDetailBean>>>() {
                              @Override
                              public void accept(BaseResponse<ArrayList<IntoDetailBean>> response) throws Exception {
                                  // Responses with a ret other than 1 are ignored; page does not
                                  // advance and the refresh or load-more indicator is just finished.
                                  if (response!=null&&response.getRet()==1){
                                      list=response.getData();
                                      // Null data is treated as an empty page, so size is 0 and
                                      // load-more ends.
                                      if(list==null){
                                          list=new ArrayList<IntoDetailBean>();
                                      }
                                      int size = list.size();
                                      // On the first page the old rows are cleared, the refresh
                                      // spinner stops, and any earlier no-more-data state is
                                      // lifted.
                                      if (page==1){
                                          intoDetailAdapter.clearList();
                                          refreshLayout.finishRefresh();
                                          refreshLayout.resetNoMoreData();
                                      }
                                      intoDetailAdapter.setmList(list);
                                      // The counter advances even on a short page, but load-more
                                      // stays disabled until a refresh resets it to 1.
                                      page++;
                                      //不够20条的话
                                      if (size<20){
                                          // For example, page 3 returning 12 items ends paging
                                          // with page set to 4.
                                          refreshLayout.finishLoadMoreWithNoMoreData();
                                      }else {
                                          refreshLayout.finishLoadMore();
                                      }
                                  }else {
                                      refreshLayout.finishRefresh();
                                      refreshLayout.finishLoadMore();
                                  }
                              }
                          }

                );}

}
