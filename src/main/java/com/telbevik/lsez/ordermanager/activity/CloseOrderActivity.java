/*
 * Screen for closing an order. It reads the order number, paid amount and cashier type from
 * PageParams, and shows a refund-amount row only when that amount is present and non-zero. The
 * user may tick at most one of two preset reasons, type extra detail, or both. On confirm, at
 * least one of these must be given. The same amount check then decides whether a refund request or
 * a plain close request is sent. A response with ret 1 sets RESULT_OK and finishes the screen.
 */
package com.telbevik.lsez.ordermanager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.utils.timepicker.utils.TextUtil;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.databinding.ActivityCloseOrderBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CloseOrderActivity extends BaseActivity<CloseOrderActivity.PageParams, ActivityCloseOrderBinding> {

    private String orderNo;//订单号
    private String realPrice;//支付时的金额
    private String cashierType;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // These fields are copied once here, and doConfirmClick relies on them. Both request paths
        // send orderNo, and only the refund path sends cashierType.
        orderNo = pageParams.getOrderNo();
        realPrice = pageParams.getRealPrice();
        cashierType = pageParams.getCashierType();
        // isShowPrice is the same test doConfirmClick uses, so a visible refund row always goes
        // with a refund request.
        if (isShowPrice()) {
            dataBinding.refundLayout.setVisibility(View.VISIBLE);
            dataBinding.refundPrice.setText(realPrice);
        } else {
            dataBinding.refundLayout.setVisibility(View.GONE);
        }
        // The activity itself is the listener for all three views, and onClick tells them apart by
        // view id.
        dataBinding.confirmBtn.setOnClickListener(this);
        dataBinding.reason1.setOnClickListener(this);
        dataBinding.reason2.setOnClickListener(this);
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                doConfirmClick();
                break;
            case R.id.reason1:
                // Tapping a reason row toggles its checkbox, and checking one clears the other, so
                // at most one is ticked. For example, with checkbox1 ticked, tapping reason2 ticks
                // checkbox2 and clears checkbox1. Both boxes may be unticked.
                if (dataBinding.checkbox1.isChecked()) {
                    dataBinding.checkbox1.setChecked(false);
                } else {
                    dataBinding.checkbox1.setChecked(true);
                    dataBinding.checkbox2.setChecked(false);
                }
                break;
            case R.id.reason2:
                if (dataBinding.checkbox2.isChecked()) {
                    dataBinding.checkbox2.setChecked(false);
                } else {
                    dataBinding.checkbox2.setChecked(true);
                    dataBinding.checkbox1.setChecked(false);
                }
                break;
            default:
                break;
        }
        // Tracking runs after handling for every id, including unmatched ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean isShowPrice() {
        //是否显示退款金额
        boolean isShow = !TextUtil.isEmpty(realPrice) && !BigDecimalUtil.isZero(realPrice);
        return isShow;
    }

    private void doConfirmClick() {
        String reason = getReason();
        String reasonDetail = getReasonDetail();
        // Either source is enough. For example, no box ticked but typed detail still passes, and
        // whitespace alone counts as non-empty.
        if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(reasonDetail)) {
            ToastUtils.showToast("请输入关闭原因");
            return;
        }

        if (isShowPrice()) {
            dealRefund(reason, reasonDetail);
        } else {
            doCloseOrder(reason, reasonDetail);
        }
    }


    private void doCloseOrder(String reason, String reasonDetail) {
        try {
            // The response is handled on the main thread. Only ret 1 closes the screen, and any
            // other result leaves it open with no message here. Exceptions thrown while building
            // the request are printed.
            NetworkObserver.on(NetProvider.getInstance().creatApiService().doCloseOrder(new APIService.CloseOrderPara(orderNo, reason, reasonDetail)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getRet() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealRefund(String reason, String reasonDetail) {
        try {
            // RefundOrderPara takes the reasons first and the order number third, unlike
            // CloseOrderPara, plus a fixed "1".
            NetworkObserver.on(NetProvider.getInstance().creatApiService().refundOrder(new APIService.RefundOrderPara(reason, reasonDetail, orderNo, cashierType,"1")))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getRet() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取勾选的原因
     */
    private String getReason() {
        // Returns an empty string when no box is ticked. checkbox1 is checked first, though
        // onClick keeps only one ticked.
        String reason = "";
        if (dataBinding.checkbox1.isChecked()) {
            reason = dataBinding.reason1Text.getText().toString();
        } else if (dataBinding.checkbox2.isChecked()) {
            reason = dataBinding.reason2Text.getText().toString();
        }

        return reason;
    }

    /**
     * 补充原因
     */
    private String getReasonDetail() {
        // Returns the raw typed text, untrimmed.
        return dataBinding.otherReason.getText().toString();
    }


    /**
     * Carries the three values into the screen. Whether realPrice is empty or zero decides between
     * refund and plain close.
     */
    public static class PageParams extends IPage.IPageParams {
        private String orderNo;
        private String realPrice;
        private String cashierType;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getCashierType() {
            return cashierType;
        }

        public void setCashierType(String cashierType) {
            this.cashierType = cashierType;
        }

        public PageParams(String orderNo, String realPrice, String cashierType) {
            this.orderNo = orderNo;
            this.realPrice = realPrice;
            this.cashierType = cashierType;
        }
    }
}
