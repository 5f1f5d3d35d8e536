/*
 * Shows how a checkout ended and offers two follow-up buttons whose labels and actions depend on
 * fromFlag. initViews reads the success flag, detail text, fromFlag and order number from
 * pageParams. It shows either the success layout with detail as the amount or the failure layout
 * with detail as the reason, then relabels the buttons. onClick sends clicks to dealContinuClick
 * or dealHomeClick, which switch on the same fromFlag. Only values 1 to 4 are handled; any other
 * value keeps the layout's button text and both buttons do nothing.
 */
package com.telbevik.lsez.order.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.ordermanager.activity.OrderDetailsNewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CheckoutResultActivity extends BaseActivity<CheckoutResultActivity.PageParams, ViewDataBinding> {
    private final String TAG = CheckoutResultActivity.class.getSimpleName();

    @IwUi(R.id.title)
    private CommonTitleView titleView;
    @IwUi(R.id.pay_success_layout)
    private LinearLayout successLayout;
    @IwUi(R.id.price_text)
    private TextView priceText;
    @IwUi(R.id.pay_fail_layout)
    private LinearLayout failLayout;
    @IwUi(R.id.fail_text)
    private TextView failText;
    @IwUi(R.id.home_btn)
    private Button homeBtn;
    @IwUi(R.id.continu_btn)
    private Button continueBtn;

    private String orderNo;
    private boolean isSuccess = false;
    private String detail = "";
    /**
     * 0 matches no case in the switches below until pageParams overrides it.
     */
    private int fromFlag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_out_result;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // If reading the flag throws, isSuccess stays false and the failure layout is shown.
        try {
            isSuccess = pageParams.isSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One field carries both meanings: CheckOutActivity passes the paid amount on success, and
        // on failure either a message or "¥" plus the amount.
        detail = pageParams.getPayAmount();
        fromFlag = pageParams.getFromFlag();
        orderNo = pageParams.getOrderNum();
        // Cases 1 and 2 share labels, and both buttons keep the layout's own text for unlisted
        // values.
        switch (fromFlag) {
            case 1:
            case 2:
                homeBtn.setText("查看订单");
                continueBtn.setText("继续点单");
                break;
            case 3:
                homeBtn.setText("查看订单");
                continueBtn.setText("返回首页");
                break;
            case 4:
                homeBtn.setText("返回首页");
                continueBtn.setText("继续收款");
                break;
        }
        if (isSuccess) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            // CheckOutActivity passes the success amount without a currency sign, so "¥" appears
            // once here.
            priceText.setText("订单金额：¥" + detail);
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            failText.setText("失败原因\n" + detail);
        }

        continueBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
    }

    /**
     * Nothing to load: everything this page shows arrives through pageParams.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continu_btn:
                dealContinuClick();
                break;
            case R.id.home_btn:
                dealHomeClick();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void dealContinuClick() {
        // For 1 the page only closes and returns to whatever lies beneath it. For 2 it opens the
        // orderDish page, for 3 the main screen's home tab, and for 4 NoorderCashInActivity.
        switch (fromFlag) {
            case 1:
                finish();
                break;
            case 2:
                finish();
                appStartPage(IPage.PageName.orderDish);
                break;
            case 3:
                finish();
                MainActivity.lauuchActivity(CheckoutResultActivity.this, MainActivity.TAB_HOME);
                break;
            case 4:
                finish();
                startCashInActivity();
                break;
        }
    }

    private void dealHomeClick() {
        // Cases 1 to 3 open the order detail for orderNo, setting the shared page constant's
        // params just before starting it; case 4 goes to the home tab.
        switch (fromFlag) {
            case 1:
            case 2:
                finish();
                IPage.PageName.orderDetail.pageParam = new OrderDetailsNewActivity.PageParams(orderNo);
                appStartPage(IPage.PageName.orderDetail);
                break;
            case 3:
                finish();
                IPage.PageName.orderDetail.pageParam = new OrderDetailsNewActivity.PageParams(orderNo);
                appStartPage(IPage.PageName.orderDetail);
                break;
            case 4:
                finish();
                MainActivity.lauuchActivity(CheckoutResultActivity.this, MainActivity.TAB_HOME);
                break;
        }
    }

    /**
     * A plain explicit intent carrying no extras.
     */
    private void startCashInActivity() {
        Intent intent = new Intent();
        intent.setClass(this, NoorderCashInActivity.class);
        startActivity(intent);
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.analytics.example/mjt/ztjg_pageId=432";
    }

    @Override
    public String getAnalysisParam() {
        // For example, fromFlag 4 yields "{order_from:4}".
        return "{order_from:" + fromFlag + "}";
    }

    public static class PageParams extends IPage.IPageParams {
        private int fromFlag;
        /**
         * Holds the amount on success and the failure reason otherwise, which is why initViews
         * reads it into detail.
         */
        private String payAmount;
        private String orderNum;
        private boolean success;

        public PageParams(int fromFlag, String payAmount, boolean success, String orderNum) {
            this.fromFlag = fromFlag;
            this.payAmount = payAmount;
            this.orderNum = orderNum;
            this.success = success;
        }

        public int getFromFlag() {
            return fromFlag;
        }

        public void setFromFlag(int fromFlag) {
            this.fromFlag = fromFlag;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public PageParams setPayAmount(String payAmount) {
            this.payAmount = payAmount;
            return this;
        }

        public boolean isSuccess() {
            return success;
        }

        public PageParams setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public PageParams setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }
    }
}
