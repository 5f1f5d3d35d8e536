/*
 * Runs checkout for one order: it loads the order's totals, takes an optional discount and settles
 * the order by one of several payment routes. initViews copies orderNum, deskId and fromFlag from
 * pageParams, installs the discount watcher and the click listeners, and asks the server whether
 * QR payment is available. initData then loads the order detail, whose total becomes orderPrice,
 * the base of every final-price recalculation. Direct and cash payments call completeOrder and
 * open CheckoutResultActivity. QR payment saves the discount first, then opens the QR page, whose
 * OK result closes this page.
 */
package com.telbevik.lsez.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.AppUtils;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.databinding.ActivityCheckOutBinding;
import com.telbevik.lsez.order.bean.CompleteOrderBean;
import com.telbevik.lsez.order.popup.CashPayActivity;
import com.telbevik.lsez.order.widget.MaxmumFilter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 描 述：结账页面
 */
public class CheckOutActivity extends BaseActivity<CheckOutActivity.PageParams, ActivityCheckOutBinding> implements Handler.Callback {
    private final String TAG = CheckOutActivity.class.getSimpleName();
    /**
     * The two request codes tell onActivityResult whether the QR page or the cash popup is
     * returning.
     */
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CODE_CASH = 2;

    private String orderNum;
    private String deskId;
    private APIService apiService = NetProvider.getInstance().creatApiService();
    /**
     * Stays 1 when pageParams is null. It is passed unchanged to the QR and result pages and into
     * the analytics parameter.
     */
    private int fromFlag = 1;
    /**
     * Total from the order detail. It stays 0 until getOrderDetail succeeds, and the discount
     * watcher subtracts from whatever value it holds.
     */
    private double orderPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_out;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on orderNum having already been copied from pageParams in initViews.
        getOrderDetail(orderNum);
    }

    private void getOrderDetail(String id) {
        NetworkObserver.on(apiService.getOrderDetail(new APIService.GetOrderDetailPara(id)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderDetailInfoBean -> {
                    // Only ret 1 with non-null data fills in the prices; otherwise the fields keep
                    // what initViews set.
                    if (orderDetailInfoBean.getRet() == 1 && orderDetailInfoBean.getData() != null) {
                        String price = orderDetailInfoBean.getData().getTotal_price();
                        String finalPrice = orderDetailInfoBean.getData().getReal_amount();
                        String discountPrice = orderDetailInfoBean.getData().getTotal_discount();
                        // Assigned before discountEdit.setText below, because that setText fires
                        // the TextWatcher, which recomputes finalPrice from orderPrice.
                        orderPrice = Double.valueOf(price);
                        dataBinding.orderPrice.setText("¥" + price);
                        dataBinding.finalPrice.setText(finalPrice);
                        dataBinding.discountPrice.setText(discountPrice);
                        // A zero server discount leaves the edit empty, so the watcher does not
                        // fire and the server's real_amount stays on screen.
                        if (BigDecimalUtil.isZero(discountPrice) == false) {
                            dataBinding.discountEdit.setText(discountPrice);
                        }
                        // Installed after the server discount is written. TextView.setText runs
                        // the filters, so the prefill above is not passed through this one. It is
                        // built with 0, the total rounded to two places, and a callback that shows
                        // a toast.
                        dataBinding.discountEdit.setFilters(new InputFilter[]{new MaxmumFilter(0, BigDecimalUtil.round2Double(price), () -> ToastUtils.showToast(CheckOutActivity.this, "优惠不能超过总金额！"))});
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (pageParams != null) {
            orderNum = pageParams.getOrderNum();
            deskId = pageParams.getDeskId();
            fromFlag = pageParams.getFlag();
        }

        // The pay-on-book buttons and the cash button are always selected. The QR buttons start
        // unselected and are selected only when getPayChannelStatus succeeds, and dealQrCodePay
        // checks that state.
        dataBinding.wechatPayBookBtn.setSelected(true);
        dataBinding.aliPayBookBtn.setSelected(true);
        dataBinding.cashPayBtn.setSelected(true);

        updatePayChannel(false);

        dataBinding.discountPrice.setText("¥0.00");
        dataBinding.discountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes both labels on each keystroke. Example: with orderPrice 100 and input
                // "15", finalPrice shows round2Str(85.0). Clearing the field restores the full
                // price. Every payment route reads finalPrice, so this watcher is how the discount
                // reaches the charged amount.
                if (s.length() > 0) {
                    dataBinding.discountPrice.setText("¥" + BigDecimalUtil.round2Str(s.toString()));
                    double discountPrice = BigDecimalUtil.round2Double(s.toString());
                    dataBinding.finalPrice.setText(BigDecimalUtil.round2Str(orderPrice - discountPrice));
                } else if (s.length() == 0) {
                    dataBinding.discountPrice.setText("¥0.00");
                    dataBinding.finalPrice.setText(BigDecimalUtil.round2Str(orderPrice));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // keep at most two decimal places; text without a dot is left alone
                if (temp == null || temp.indexOf(".") < 0 || temp.length() - temp.indexOf(".") <= 3)
                    return;

                // Example: "12.345" has its dot at 2, and 6 - 2 = 4 > 3, so substring(0, 5) gives
                // "12.34". The setText fires the watcher again, but 5 - 2 = 3 then takes the early
                // return, so it does not loop. setSelection puts the cursor back at the end.
                int posDot = temp.indexOf(".");
                temp = temp.substring(0, posDot + 3);
                dataBinding.discountEdit.setText(temp);
                dataBinding.discountEdit.setSelection(temp.length());
            }
        });

        dataBinding.wechatPayBookBtn.setOnClickListener(this);
        dataBinding.aliPayBookBtn.setOnClickListener(this);
        dataBinding.cashPayBtn.setOnClickListener(this);
        dataBinding.wechatPayBtn.setOnClickListener(this);
        dataBinding.aliPayBtn.setOnClickListener(this);
        dataBinding.title.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Asynchronous, so the QR buttons stay unselected until the reply arrives.
        getPayChannelStatus();
    }

    private void updatePayChannel(boolean isSelect) {
        dataBinding.wechatPayBtn.setSelected(isSelect);
        dataBinding.aliPayBtn.setSelected(isSelect);
    }

    private void getPayChannelStatus() {
        showLoading("请稍后");
        NetworkObserver.on(apiService.getPayChannelStatus()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    hideLoading();
                    // A null response or any ret other than 1 leaves QR payment unavailable.
                    if (baseResponse != null && baseResponse.getRet() == 1) {
                        updatePayChannel(true);
                    }
                });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The payWay codes are passed through as they stand: QR buttons 2 and 1, pay-on-book
            // buttons 2 and 3, and cash 1 via onActivityResult.
            case R.id.wechat_pay_btn:
                dealQrCodePay(2);
                break;
            case R.id.ali_pay_btn:
                dealQrCodePay(1);
                break;
            case R.id.cash_pay_btn:
                showCashPopup();
                break;
            case R.id.wechat_pay_book_btn:
                // The displayed final price is parsed to a double and turned back into text;
                // dealPay rounds it again to two places.
                dealPay(2, "" + AppUtils.getEditViewDouble(dataBinding.finalPrice.getText().toString()));
                break;
            case R.id.ali_pay_book_btn:
                dealPay(3, "" + AppUtils.getEditViewDouble(dataBinding.finalPrice.getText().toString()));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void dealQrCodePay(int payWay) {
        // Both QR buttons are gated on wechatPayBtn's selected state, which updatePayChannel
        // always sets together with aliPayBtn.
        if (!dataBinding.wechatPayBtn.isSelected()) {
            showToast("不可用！\n请先设置收款账户");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNum);
        // The raw discount text is sent; it is an empty string when no discount was typed.
        params.put("reduce_amount", dataBinding.discountEdit.getText().toString());

        showLoading("请稍后");
        // The QR page opens only on ret 1. Any other reply leaves this page open with the loading
        // dialog hidden.
        NetworkObserver.on(apiService.updateOrderDiscount(params)).doOnComplete(() -> hideLoading()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (baseResponse != null && baseResponse.getRet() == 1) {
                        String finalPrice = "" + dataBinding.finalPrice.getText().toString();
                        PayQRCodeActivity.PageParams pageParams = new PayQRCodeActivity.PageParams(orderNum, payWay, finalPrice, fromFlag);
                        // The params go onto the shared page constant immediately before the start
                        // call that names the same constant.
                        IPage.PageName.payQRCode.pageParam = pageParams;
                        appStartPageForResult(IPage.PageName.payQRCode, REQUEST_CODE);
                    }
                });
    }

    private void showCashPopup() {
        // Hands over the displayed final-price text as it stands; the popup's amounts come back
        // through REQUEST_CODE_CASH.
        CashPayActivity.PageParams pageParams = new CashPayActivity.PageParams(dataBinding.finalPrice.getText().toString());
        IPage.PageName.cashPay.pageParam = pageParams;
        appStartPageForResult(IPage.PageName.cashPay, REQUEST_CODE_CASH);
    }

    private void dealPay(int payWay, String finalPrice) {
        // Rounded once here, so the server, the success page and the error path all get the same
        // string.
        String payPrice = BigDecimalUtil.round2Str(finalPrice);
        CompleteOrderBean completeOrderBean = new CompleteOrderBean(orderNum, payWay, payPrice);
        // A fresh service obtained from NetProvider, separate from the field.
        APIService apiService = NetProvider.getInstance().creatApiService();
        showLoading("请稍后");
        NetworkObserver.on(apiService.completeOrder(completeOrderBean))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // On a network error the failure page gets "¥" plus the amount as its detail
                    // instead of a reason.
                    goPayFailResultActivity("¥" + payPrice);
                })
                .doOnComplete(() -> hideLoading())
                .subscribe(baseResponse -> {
                    if (baseResponse.getRet() == 1) {
                        // RESULT_OK is set before the result page opens and this page finishes, so
                        // whoever opened checkout learns the order was paid.
                        setResult(Activity.RESULT_OK);
                        goPaySuccessResultActivity(payPrice);
                    } else {
                        // Failures do not finish this page, so going back from the result page
                        // returns here to try again.
                        String msg = baseResponse.getError().getMsg();
                        //app的状态码是888 或者没有网络
                        goPayFailResultActivity(baseResponse.getError().getCode() == 888 ? "网络错误,请检查网络" : msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE:
                // Any result other than OK from the QR page keeps checkout open.
                if (Activity.RESULT_OK == resultCode) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case REQUEST_CODE_CASH:
                // Null data means the popup closed without a result, and nothing is paid. Example:
                // actual 100.0 and change 12.5 give subtract("100.0", "12.5"), that is 87.5, which
                // is sent with payWay 1.
                if (data != null) {
                    double acutualPrice = data.getDoubleExtra(CashPayActivity.KEY_ACTUAL_MONEY, 0.00D);
                    double changePrice = data.getDoubleExtra(CashPayActivity.KEY_CHANGE, 0);
                    String finalPrice = "" + BigDecimalUtil.subtract(acutualPrice + "", changePrice + "");
                    dealPay(1, finalPrice + "");
                }
                break;
        }
    }

    private void goPaySuccessResultActivity(String price) {
        hideProgress();
        CheckoutResultActivity.PageParams pageParams = new CheckoutResultActivity.PageParams(fromFlag, price, true, orderNum);
        IPage.PageName.checkoutResult.pageParam = pageParams;
        appStartPage(IPage.PageName.checkoutResult);
        // Only the success path finishes checkout; goPayFailResultActivity leaves it on the back
        // stack.
        finish();
    }

    private void goPayFailResultActivity(String detail) {
        hideProgress();
        CheckoutResultActivity.PageParams pageParams = new CheckoutResultActivity.PageParams(fromFlag, detail, false, orderNum);
        IPage.PageName.checkoutResult.pageParam = pageParams;
        appStartPage(IPage.PageName.checkoutResult);
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.analytics.example/mjt/ztsk_pageId=431";
    }

    @Override
    public String getAnalysisParam() {
        // For example, fromFlag 2 yields "{order_from:2}".
        return "{order_from:" + fromFlag + "}";
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unhandled.
        return false;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public static class PageParams extends IPage.IPageParams {
        private int flag;
        private String orderNum;
        private String deskId;

        /**
         * This constructor leaves deskId null; the setters return this so calls can be chained.
         */
        public PageParams(String orderNum, int flag) {
            this.orderNum = orderNum;
            this.flag = flag;
        }

        public PageParams(String orderNum, String deskId, int flag) {
            this.orderNum = orderNum;
            this.deskId = deskId;
            this.flag = flag;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public CheckOutActivity.PageParams setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public String getDeskId() {
            return deskId;
        }

        public CheckOutActivity.PageParams setDeskId(String deskId) {
            this.deskId = deskId;
            return this;
        }
    }
}
