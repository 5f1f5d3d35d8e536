/*
 * Shows a paged list of balance transactions for a date range the user picks. It fills both date
 * labels with defaults, then loads page 1. Each request reads its dates straight from the two
 * TextViews, so whatever the pickers write into them drives the next query. The shared `page`
 * counter moves forward only after a successful response. Pull-to-refresh and the query button set
 * it back to 1, and load-more reuses whatever value it currently holds.
 */
package com.telbevik.lsez.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.DateUtil;
import com.telbevik.lsez.mine.adapter.BalanceDetailAdapter;
import com.telbevik.lsez.mine.bean.BalanceDetailBean;
import com.telbevik.lsez.mine.bean.BalanceDetailPara;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BalanceDetailFragment extends BaseFragment{

    @IwUi(R.id.llyStartDate)
    LinearLayout llyStartDate;
    @IwUi(R.id.tvStartDate)
    TextView tvStartDate;
    @IwUi(R.id.llyEndDate)
    LinearLayout llyEndDate;
    @IwUi(R.id.tvEndDate)
    TextView tvEndDate;
    @IwUi(R.id.query)
    TextView query;
    @IwUi(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @IwUi(R.id.listView)
    ListView listView;
    BalanceDetailAdapter balanceDetailAdapter;

    List<BalanceDetailBean> list;
    /**
     * The next page to request, starting from 1. It goes up by one after each successful response.
     */
    private int page=1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The default range runs from three months ago to today, which lies inside the six-month
        // window the picker allows.
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTime(new Date());
        nowDate.add(Calendar.MONTH, -3);

        tvStartDate.setText(DateUtil.getFormatString(nowDate, DateUtil.DEFAULT_DATE_FORMAT));
        tvEndDate.setText(DateUtil.format(new Date(), DateUtil.DEFAULT_DATE_FORMAT));

        // The fragment handles these clicks itself in onClick.
        llyStartDate.setOnClickListener(this);
        llyEndDate.setOnClickListener(this);
        query.setOnClickListener(this);

        balanceDetailAdapter = new BalanceDetailAdapter(getActivity());
        listView.setAdapter(balanceDetailAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response handler clear the adapter before it adds the
                // fresh rows.
                page = 1;
                getBalanceTransList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: page already points past the last page that loaded successfully.
                getBalanceTransList();
            }
        });
        // Starts the first load without waiting for the user to pull.
        getBalanceTransList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_balance;
    }

    @Override
    protected void requestData() {}

    /**
     * Builds the query from the displayed date strings and the current page, sent as text, and
     * then applies the result on the main thread.
     */
    private void getBalanceTransList(){
        APIService service = NetProvider.getInstance().creatApiService();
        BalanceDetailPara para = new BalanceDetailPara();
        para.setStartDate(tvStartDate.getText().toString());
        para.setEndDate(tvEndDate.getText().toString());
        para.setPage(page + "");
        NetworkObserver.on(service.getBalanceTransList(para)).observeOn(AndroidSchedulers.mainThread()).subscribe((response)->{
            // Only a response with ret 1 updates the list; on failure page stays unchanged and the
            // refresh or load indicator is simply finished.
            if(response!=null&&response.getRet()== 1){
                list=response.getData();
                if (list == null) {
                    list=new ArrayList<>();
                }
                // The size is taken before the list goes to the adapter. It decides whether more
                // pages can exist.
                int num = list.size();
                // On page 1 the old rows are cleared and any earlier "no more data" state is
                // reset, so loading works again after a new query.
                if(page == 1){
                    balanceDetailAdapter.clearList();    //下拉刷新的时候要把adpter里面的数据清空
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                }
                balanceDetailAdapter.setmList(list);
                page++;
                // Pages are treated as 20 rows. For example, 20 rows leave load-more enabled,
                // while 7 rows mark the end of the data.
                if (num < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // Both indicators are stopped with a failure flag, whichever one was running.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llyStartDate:
                showDatePicker(tvStartDate);
                break;
            case R.id.llyEndDate:
                showDatePicker(tvEndDate);
                break;
            case R.id.query:
                // Applies the chosen dates by reloading from page 1, which clears the old rows
                // once the response arrives.
                page = 1;
                getBalanceTransList();
                break;
        }
        // Reports the click to the analytics SDK after the click has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens a year-month-day picker that starts on today and is limited to the last six months up
     * to now. The chosen date is written into `tv` in the default date format.
     */
    private void showDatePicker(final TextView tv) {
        //设置系统时间
        Calendar beginDate = Calendar.getInstance();
        //设置起始时间
        Calendar startDate = Calendar.getInstance();
        //设置终止时间
        Calendar endDate = Calendar.getInstance();
        // 最小
        startDate.setTime(new Date());
        startDate.add(Calendar.MONTH, -6);
        // 最大
        endDate.setTime(new Date());
        // The picker only updates the label. No request is sent until the query button or a
        // refresh.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv.setText(DateUtil.format(date, DateUtil.DEFAULT_DATE_FORMAT));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setDate(beginDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label地
                .build();
        pvTime.show();
    }

}
