/*
 * Records a payment typed in by the cashier that has no order attached, as a cash, WeChat or
 * Alipay receipt. The WeChat and Alipay buttons each ask for confirmation and then call
 * noOrderReceipt directly, with pay type 2 or 3. The cash button instead opens the cash-pay page
 * for a result, and onActivityResult sends pay type 1 with the amounts that page returns. A
 * response with ret 1 opens the checkout result page and finishes this screen. Each path reads the
 * amount from yingshouEditText when the button is clicked, and an empty field only shows a toast.
 */
package com.telbevik.lsez.order.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.AppUtils;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.widget.ClearEditText;
import com.telbevik.lsez.common.widget.CommonDialog;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ConfirmDialog;
import com.telbevik.lsez.order.bean.CompleteOrderBean;
import com.telbevik.lsez.order.popup.CashPayActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 无订单收款界面
 */
public class NoorderCashInActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    /**
     * Amount entry field, and the only source of the amount. Every button path checks that its
     * text is non-empty before going further.
     */
    @IwUi(R.id.yingshou_edit)
    private ClearEditText yingshouEditText;

    //支付宝记账
    @IwUi(R.id.ali_pay_book_btn)
    private LinearLayout aliPayBookBtn;

    //微信记账
    @IwUi(R.id.wechat_pay_book_btn)
    private LinearLayout wechatPayBookBtn;

    //现金收款
    @IwUi(R.id.cash_pay_btn)
    private LinearLayout cashPayBtn;

    @IwUi(R.id.title)
    private CommonTitleView titleView;

    /**
     * Passed to appStartPageForResult in showCashPopup and matched again in onActivityResult, so
     * both places must use the same value.
     */
    public static final int REQUEST_CODE_CASH = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_no_order_cashin;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initViews(Bundle bundle) {
        cashPayBtn.setOnClickListener(this);
        wechatPayBookBtn.setOnClickListener(this);
        aliPayBookBtn.setOnClickListener(this);
        titleView.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // All three payment buttons are put in the selected state once at start-up, and this class
        // never clears that state.
        wechatPayBookBtn.setSelected(true);
        aliPayBookBtn.setSelected(true);
        cashPayBtn.setSelected(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch repeats the empty-text check. Only the cash branch leaves this screen before
        // calling the server.
        switch (v.getId()) {
            case R.id.cash_pay_btn:     //现金收款
                if (yingshouEditText.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入收款金额");
                } else {
                    showCashPopup();

                }
                break;
            case R.id.wechat_pay_book_btn:     //微信记账
                if (yingshouEditText.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入收款金额");
                } else {

                    // The amount is parsed once at click time into a local. Confirming later
                    // therefore sends that value even if the field is edited while the dialog is
                    // open. It is passed as both the receivable and actual amount with zero
                    // change.
                    double money = AppUtils.getEditViewDouble(yingshouEditText.getText().toString());
                    UIUtils.showConfirmDialog(NoorderCashInActivity.this, R.layout.dialog_common, "选择微信记账？",
                            "确认后本单将记为微信记账", new ConfirmDialog.OnRightClickListener() {
                                @Override
                                public void onRightClick(View view) {
                                    noOrderReceipt(2, money, money, 0);
                                }
                            });

                }


                break;
            case R.id.ali_pay_book_btn:     //支付宝记账
                if (yingshouEditText.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入收款金额");
                } else {

                    double money = AppUtils.getEditViewDouble(yingshouEditText.getText().toString());

                    UIUtils.showConfirmDialog(NoorderCashInActivity.this, R.layout.dialog_common, "选择支付宝记账？",
                            "确认后本单将记为支付宝记账", new ConfirmDialog.OnRightClickListener() {
                                @Override
                                public void onRightClick(View view) {
                                    noOrderReceipt(3, money, money, 0);
                                }
                            });
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a centered dialog whose confirm button runs l.onConfirmClick() before dismissing,
     * while cancel only dismisses.
     */
    private void showCashinConfirmDialog(final String title, final int code, final OnClickListener l) {
        new CommonDialog(NoorderCashInActivity.this) {
            @Override
            protected View getView(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.widget_common_alert_dialog, null);
                TextView tv_title = view.findViewById(R.id.dialog_title);
                tv_title.setText(title);
                final CommonDialog o = this;
                view.findViewById(R.id.confirm).setOnClickListener(v -> {
                    l.onConfirmClick();
                    o.dismiss();
                });
                view.findViewById(R.id.cancel).setOnClickListener(v -> {
                    o.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return view;
            }

            @Override
            protected int getDialogStyleId() {
                return 0;
            }
        }.setCancelable(false).setGravity(Gravity.CENTER).show();
    }

    /**
     * 跳转到现金收款界面
     */
    private void showCashPopup() {
        // The raw field text is handed to the cash page unparsed by assigning the static page
        // parameter before the page is started. The parameter must be set first, or the page would
        // read whatever value was left there before.
        IPage.PageName.cashPay.pageParam = new CashPayActivity.PageParams(yingshouEditText.getText().toString());
        appStartPageForResult(IPage.PageName.cashPay,  REQUEST_CODE_CASH);
    }


    /**
     * 无订单收款接口调用
     */
    private void noOrderReceipt(int payType, final double receivable_money, double actualMoney, double changeMoney) {
        // Carries the receivable amount to the result page as text. String concatenation of a
        // double always keeps a decimal, so 10 becomes "10.0" and 12.5 becomes "12.5".
        final CompleteOrderBean bean = new CompleteOrderBean("", 0, receivable_money + "");
        // Falls back to an empty store id when no store info is loaded, rather than failing on
        // null.
        String store = "";
        if (UserModelManager.getInstance().getStoreInfo() != null)
            store = UserModelManager.getInstance().getStoreInfo().getId();
        // Pay type and money values are sent as strings built by concatenation. For example, cash
        // of 20 with change 5 sends "1", "20.0" and "5.0". The result is observed on the main
        // thread because success starts a new page.
        NetworkObserver.on(NetProvider.getInstance().creatApiService().noOrderReceipt(new APIService.NoOrderReceiptPara(store, payType + "", receivable_money + "", changeMoney + "")))
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Only ret 1 leads anywhere. Any other ret, and any error, leaves the user
                        // on this screen with the amount still entered.
                        if (response.getRet() == 1) {
                            goPaySuccessResultActivity(receivable_money, bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 跳转到结算成功页面
     */
    private void goPaySuccessResultActivity(final double receivableMoney, CompleteOrderBean bean) {
        // Finishing after starting the result page removes this screen from the back stack, so
        // pressing back from the result does not return to a filled-in amount.
        hideProgress();
        IPage.PageName.checkoutResult.pageParam = new CheckoutResultActivity.PageParams(4,
                bean.getReal_amount(), true, null);
        appStartPage(IPage.PageName.checkoutResult);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked here: any non-null data from the cash page triggers the
        // request. Missing extras default to 0.
        if (requestCode == REQUEST_CODE_CASH && data != null) {
            double receiverMoney = data.getDoubleExtra(CashPayActivity.KEY_RECEIVABLE_MONEY, 0);
            double actualMoney = data.getDoubleExtra(CashPayActivity.KEY_ACTUAL_MONEY, 0);
            double changeMoney = data.getDoubleExtra(CashPayActivity.KEY_CHANGE, 0);
            noOrderReceipt(1, receiverMoney, actualMoney, changeMoney);
        }
    }

    @Override
    public String getAnalysisUrl() {
        return "http://analytics.example/mjt/zjsk_pageId=433";
    }

    /**
     * Callback for the confirm button of showCashinConfirmDialog.
     */
    interface OnClickListener {
       void onConfirmClick ();
    }
}
