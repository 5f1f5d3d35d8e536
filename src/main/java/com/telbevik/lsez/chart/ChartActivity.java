/*
 * Shows a sales report for the current store over a chosen time range. The report has a total, a
 * payment-method pie chart with percentage labels, an order list with colored progress bars, and a
 * product list. The default range runs from local midnight today to the last millisecond of the
 * day. initData fetches this range, and tapping either date label opens a picker that changes one
 * end and fetches again. getChartDetail sends the range in seconds and gives each order item a
 * color before switching to the main thread. render then updates the four sections, creating the
 * list adapters on the first response and swapping their data on later ones.
 */
package com.telbevik.lsez.chart;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.telbevik.lsez.R;
import com.telbevik.lsez.chart.bean.ChartDetailBean;
import com.telbevik.lsez.chart.bean.MoneyListBean;
import com.telbevik.lsez.chart.bean.OrderListBean;
import com.telbevik.lsez.chart.bean.ProductListBean;
import com.telbevik.lsez.common.adapter.CommonAdapter;
import com.telbevik.lsez.common.adapter.ViewHolder;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ZzHorizontalProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChartActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {

    @IwUi(R.id.toolbar)
    private CommonTitleView mTitleView;
    @IwUi(R.id.scrollView)
    private NestedScrollView mScrollView;
    @IwUi(R.id.date_start)
    private TextView mTvDateStart;
    @IwUi(R.id.date_end)
    private TextView mTvDateEnd;

    @IwUi(R.id.total_money_num)
    private TextView mTvTotalMoneyNum;
    @IwUi(R.id.income_pie_chart)
    private PieChart incommePieChart;
    @IwUi(R.id.wechat_income_percent)
    private TextView mTvWechatPercent;
    @IwUi(R.id.ali_income_percent)
    private TextView mTvAliPercent;
    @IwUi(R.id.cash_percent)
    private TextView mTvCashPercent;

    @IwUi(R.id.total_order_num)
    private TextView mTvOrderNum;
    @IwUi(R.id.order_list_view)
    private RecyclerView mOrderListview;
    @IwUi(R.id.dish_list_view)
    private RecyclerView mDishListview;

    @IwUi(R.id.total_money_text)
    private TextView mTvTotalMoney;
    @IwUi(R.id.total_dish_num)
    private TextView mTvDishNum;
    @IwUi(R.id.dish_num_text)
    private TextView mTvDishNUm;
    @IwUi(R.id.order_num_text)
    private TextView mTvTransactionOrderNUm;

    /**
     * The layout managers are created once in initViews. The adapters stay null until the first
     * render and are reused afterwards.
     */
    private LinearLayoutManager mOrderLayoutManager;
    private LinearLayoutManager mLayoutManager;
    private CommonAdapter mOrderAdapter;
    private CommonAdapter mDishAdapter;
    public static final String CHART_BEAN = "CHART_BEAN";
    /**
     * Formats only year, month and day in the default zone, so the default start and end show the
     * same date.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Six color resource ids. The pie chart uses them by money-item index, and order items use
     * them by index modulo six.
     */
    int[] colorInt = new int[]{R.color.chart_incomde_color_1,R.color.chart_incomde_color_2,R.color.chart_incomde_color_3,
    R.color.chart_incomde_color_4,R.color.chart_incomde_color_5,R.color.chart_incomde_color_6};

    /**
     * Captured once when the activity object is created. For a zone at +8 h, 10:00 local on a day
     * D plus the offset, floored to a whole day, gives D 00:00 UTC. Subtracting the offset then
     * gives D 00:00 local.
     */
    long current=System.currentTimeMillis();
    /**
     * Local midnight of today: the current time is shifted into the local zone, rounded down to a
     * whole day, and shifted back.
     */
    private long startMillseconds = (current + TimeZone.getDefault().getOffset(current))/(24*60*60*1000)*(24*60*60*1000)- TimeZone.getDefault().getOffset(current);
    /**
     * Adds 86,400,000 − 1 ms to the start, giving the last millisecond of the same local day.
     */
    private long endMillseconds = startMillseconds + 1000l * 60 * 60 * 24 - 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The click is recorded for tracking after finish is called.
        mTitleView.setOnLeftClick(view -> {
            ChartActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestFocus();
        mTvDateStart.setText(getDateToString(startMillseconds));
        mTvDateEnd.setText(getDateToString(endMillseconds));
        // Both labels route to onClick below, which picks the action by view id.
        mTvDateStart.setOnClickListener(this);
        mTvDateEnd.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        mDishListview.setLayoutManager(mLayoutManager);
        mOrderLayoutManager = new LinearLayoutManager(this);
        mOrderListview.setLayoutManager(mOrderLayoutManager);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        getChartDetail(startMillseconds,endMillseconds);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A start pick always fetches again without comparing it with the end. An end pick fetches
        // only when it is later than the start.
        switch (v.getId()) {
            case R.id.date_start:
                showTimerpicker(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mTvDateStart.setText(getDateToString(millseconds));
                        // The picker is built with Type.ALL, so the stored start keeps the chosen
                        // hour and minute even though the label shows only the date.
                        startMillseconds = millseconds;
                        getChartDetail(startMillseconds,endMillseconds);
                    }
                });
                break;
            case R.id.date_end:
                showTimerpicker(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mTvDateEnd.setText(getDateToString(millseconds));
                        // The end is stored even when it is rejected, so a later start pick
                        // fetches with it.
                        endMillseconds = millseconds;
                        // An end equal to the start counts as too early.
                        if (endMillseconds <= startMillseconds){
                            ToastUtils.showShortToast(ChartActivity.this, "结束日期早于开始日期");
                        }else {
                            getChartDetail(startMillseconds,endMillseconds);
                        }

                    }
                });
                break;
            default:
                break;
        }
        // Runs for every click, including ids the switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Holds the most recently built dialog; each tap builds a new one.
     */
    TimePickerDialog mDialogAll;

    private void showTimerpicker(OnDateSetListener onDateSetListener) {

        // The range is ten 365-day years either side of now. 10*365*24*60*60 = 315,360,000 still
        // fits in an int, and the trailing 1000l makes the product a long (315,360,000,000). The
        // dialog always opens at the current time, not at the range already chosen.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(onDateSetListener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 10 * 365 * 24 * 60 * 60 * 1000l)
                .setMaxMillseconds(System.currentTimeMillis() + 10 * 365 * 24 * 60 * 60 * 1000l)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show( getSupportFragmentManager(), "all");
    }

    /**
     * Dividing by 1000 truncates, so an end ending in 999 ms maps to the last whole second of that
     * day. Each response renders when it arrives, and an error is only logged, leaving the screen
     * as it was.
     */
    private void getChartDetail(long startMillis, long endMillis) {
        APIService apiService = NetProvider.getInstance().creatApiService();
        // With no store info, no request is made and the screen keeps its old data.
        if (UserModelManager.getInstance().getStoreInfo() != null){
            String store_id = UserModelManager.getInstance().getStoreInfo().getId();

            NetworkObserver.on(apiService.
                    getChartDetail(new APIService.ChartDetailPara(store_id, startMillis / 1000, endMillis / 1000)))
                    .doOnNext(new Consumer<BaseResponse<ChartDetailBean>>() {
                        @Override
                        public void accept(BaseResponse<ChartDetailBean> chartDetailBeanBaseResponse) throws Exception {
                            // Gives each order item a color before the switch to the main thread;
                            // the colorInt.length (6) colors repeat in order past the sixth item.
                            List<OrderListBean> orderList = chartDetailBeanBaseResponse.getData().getOrder_analysis().getList();
                            for (int index = 0; index < orderList.size(); index++) {
                                // Item 7 gets colorInt[7 % 6] = colorInt[1], the second color.
                                orderList.get(index).color = colorInt[index % colorInt.length];
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new Observer<BaseResponse<ChartDetailBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<ChartDetailBean> chartDetailBeanBaseResponse) {
                            ChartActivity.this.render(chartDetailBeanBaseResponse.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // String.valueOf logs "null" when the exception has no message.
                            Log.e("chartDetail", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Each section reads only its own part of the response.
     */
    private void render(ChartDetailBean data) {
        this.showManageChart(data);
        this.showIncomeAnalyze(data);
        this.showOrderAnalyze(data);
        this.showDishAnalyze(data);
    }

    private void showManageChart(ChartDetailBean data) {
        mTvTotalMoney.setText(data.getReport().getTotal());
        // Appending "" makes the counts strings, so setText shows them as text instead of treating
        // an int as a string resource id.
        mTvDishNUm.setText(data.getReport().getProduct_num() + "");
        mTvTransactionOrderNUm.setText(data.getReport().getOrder_num() + "");
    }

    private void showIncomeAnalyze(ChartDetailBean data) {
        // The money item at index n writes its percent to the view at index n, in the order
        // WeChat, Ali, cash.
        TextView tvArray[] = {mTvWechatPercent, mTvAliPercent, mTvCashPercent};
        List<MoneyListBean> moneyListBeans = data.getMoney_analysis().getList();
        List<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> chartColors = new ArrayList<Integer>();
        for (int index = 0; index < moneyListBeans.size(); index++) {
            // Slice sizes are relative in the pie chart, so the percents are drawn in proportion
            // even if they do not add up to 100.
            pieEntries.add(new PieEntry((float) moneyListBeans.get(index).getPercent()));
            // colorInt holds resource ids; getColor resolves them to color values, which setColors
            // needs. Money item n uses the same color as order item n.
            chartColors.add(getResources().getColor(colorInt[index]));
            tvArray[index].setText(moneyListBeans.get(index).getPercent() + "%");

        }
        PieDataSet dataset = new PieDataSet(pieEntries, "");
        dataset.setColors(chartColors);
        PieData pieData = new PieData(dataset);
        // No values are drawn on the slices; the percentages appear in the text views instead.
        pieData.setDrawValues(false);
        incommePieChart.setData(pieData);
        Description description = new Description();
        description.setText("");
        incommePieChart.setDescription(description);
        // Turns off the transparent ring, rotation, tap highlighting and the legend. invalidate
        // then redraws the chart with the new data.
        incommePieChart.setTransparentCircleRadius(0);
        incommePieChart.setRotationEnabled(false);
        incommePieChart.setHighlightPerTapEnabled(false);
        incommePieChart.getLegend().setEnabled(false);
        incommePieChart.invalidate();
        mTvTotalMoneyNum.setText("¥" + data.getMoney_analysis().getTotal());
    }

    private void showOrderAnalyze(ChartDetailBean data) {
        // Later responses reuse the adapter and replace its list instead of creating a new
        // adapter.
        if (mOrderAdapter == null) {
            mOrderAdapter = new CommonAdapter<OrderListBean>(this, R.layout.layout_order_list_item, data.getOrder_analysis().getList()) {
                @Override
                public void convert(ViewHolder holder, OrderListBean bean) {
                    ChartActivity.this.showOrderListItem(holder, bean);
                }
            };
            mOrderListview.setAdapter(mOrderAdapter);
        } else {
            mOrderAdapter.setDatas(data.getOrder_analysis().getList());
            mOrderAdapter.notifyDataSetChanged();
        }
        mTvOrderNum.setText(data.getOrder_analysis().getTotal() + "单");


    }

    private void showOrderListItem(ViewHolder holder, OrderListBean bean) {
        ZzHorizontalProgressBar progressBar = holder.getView(R.id.order_percent);
        // The cast truncates, so a percent of 37.9 fills the bar to 37.
        progressBar.setProgress((int) bean.getPercent());
        // bean.color must be a color resource id set in doOnNext.
        progressBar.setProgressColor(getResources().getColor(bean.color));
        holder.setText(R.id.order_name, bean.getName());
        holder.setText(R.id.order_num, bean.getCount() + "");
    }


    private void showDishAnalyze(ChartDetailBean data) {
        if (mDishAdapter == null) {
            mDishAdapter = new CommonAdapter<ProductListBean>(this, R.layout.layout_product_list_item, data.getProduct_analysis().getList()) {
                @Override
                public void convert(ViewHolder holder, ProductListBean bean) {
                    ChartActivity.this.showProductListItem(holder, bean);
                }
            };
            mDishListview.setAdapter(mDishAdapter);
        } else {
            // Replaces the product list in place, then notifyDataSetChanged redraws every row.
            mDishAdapter.setDatas(data.getProduct_analysis().getList());
            mDishAdapter.notifyDataSetChanged();
        }
        mTvDishNum.setText(data.getProduct_analysis().getTotal() + "份");
    }

    private void showProductListItem(ViewHolder holder, ProductListBean bean) {
        // Appending "" turns the product number into text for setText.
        holder.setText(R.id.product_no, bean.getNo() + "");
        holder.setText(R.id.product_name, bean.getProduct_name());
        holder.setText(R.id.product_score, bean.getCount());
    }
}
