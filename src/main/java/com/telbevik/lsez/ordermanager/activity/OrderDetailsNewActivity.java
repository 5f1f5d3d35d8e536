/*
 * Shows one order's details, fetched from the server by the order number passed in the page params
 * and refetched each time the activity resumes. getDetailOrder loads the order and hands it to
 * updateView on the UI thread. updateView keeps the bean in orderDetailBean and rebuilds the
 * status colors, item rows, payment breakdown, payment label and bottom buttons from the order and
 * pay status codes. The buttons and the toolbar menu start network actions (accept, claim,
 * reprint) or open the close-order and checkout pages. Any RESULT_OK coming back from those pages
 * finishes this activity.
 */
package com.telbevik.lsez.ordermanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.utils.timepicker.utils.TextUtil;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.databinding.ActivityOrderDetailBinding;
import com.telbevik.lsez.order.activity.CheckOutActivity;
import com.telbevik.lsez.ordermanager.bean.OrderDetailBean;
import com.telbevik.lsez.ordermanager.popup.OperationPopupWindow;
import com.telbevik.lsez.ordermanager.popup.SelectPrinterDialog;
import com.telbevik.lsez.ordermanager.widget.OrderInfoItem;
import com.telbevik.lsez.ordermanager.widget.PayDetailItem;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:订单详情
 */
public class OrderDetailsNewActivity extends BaseActivity<OrderDetailsNewActivity.PageParams, ActivityOrderDetailBinding> implements SelectPrinterDialog.OnConfirmClickListener {

    private final String TAG = "OrderDetailsNewActivity";
    /**
     * Used as the request code for both the checkout page and the close-order page;
     * onActivityResult does not check it, so either page can finish this screen.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Stays empty until initViews copies it from the page params; onResume and the action methods
     * skip their network calls while it is empty.
     */
    private String orderNo = "";
    /**
     * Last order passed to updateView. It is null until the first successful load, and
     * dealPrintInfo returns early in that case, so a reprint chosen before loading sends nothing.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Kept as a field so a later toolbar tap can check whether the menu is already showing.
     */
    private OperationPopupWindow operationPopupWindow;//操作


    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        dataBinding.toolbar.setOnLeftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before onResume, because the load there depends on orderNo being set.
        orderNo = pageParams.getOrderNo();

        // The right toolbar text is shown or hidden per order status in updateView, so this menu
        // is reachable only for some orders.
        dataBinding.toolbar.setOnRightClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                showOperationPop();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the details whenever the screen returns to the foreground, not
        // only on first display.
        if (!TextUtil.isEmpty(orderNo)) {
            getDetailOrder(orderNo);
        }
    }

    /**
     * The argument is the order number. The loading indicator is hidden by doOnComplete, so it
     * closes when the request stream completes.
     */
    private void getDetailOrder(String sellerNo) {
        showLoading("加载中");
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getOrderDetail(new APIService.GetOrderDetailPara(sellerNo)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideLoading)
                .subscribe(response -> {
                    // A response with ret other than 1, or with null data, leaves the current view
                    // unchanged.
                    if (response.getRet() == 1 && response.getData() != null) {
                        // Posting to titleLayout defers rendering to a later pass of the UI
                        // message loop, after the view has been laid out.
                        dataBinding.titleLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                updateView(response.getData());
                            }
                        });
                    }

                });
    }

    /**
     * Renders the whole screen from one order. It can run many times on the same views, so every
     * dynamic container is cleared first and every toggled view is set explicitly in each branch.
     */
    final void updateView(OrderDetailBean bean) {
        if (bean == null) {
            return;
        }

        orderDetailBean =bean;
        dataBinding.setOrderdetail(bean);
        dataBinding.toolbar.setTitle(bean.getType_name());
        // getStatusColor returns a color resource id, which is resolved here; for example status 3
        // maps to R.color.color_FFF96A0E.
        dataBinding.orderStatus.setTextColor(getResources().getColor(getStatusColor(bean.getOrder_status())));

        boolean showButton = false;

        // A cancelled order (status 5), or any pay status other than 1, gets a grey toolbar and
        // status area and hides the total-price block.
        if (bean.getOrder_status() == 5 || bean.getPay_status() != 1) {
            dataBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
            dataBinding.statusLayout.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
            dataBinding.totalPriceLayout.setVisibility(View.GONE);
        } else {
            dataBinding.toolbar.setBackgroundColor(Color.WHITE);
            dataBinding.statusLayout.setBackgroundColor(Color.WHITE);
            dataBinding.totalPriceLayout.setVisibility(View.VISIBLE);
        }

        String closeReason = "";
        // Reason and detail are joined with a full-width comma: reason "A" and detail "B" give
        // "A，B"; if only one is non-empty it is used alone, and if both are empty the text is
        // cleared.
        if (!TextUtils.isEmpty(bean.getOperate_reason()) && !TextUtils.isEmpty(bean.getOperate_detail())) {
            closeReason = bean.getOperate_reason() + "，" + bean.getOperate_detail();
        } else if (!TextUtils.isEmpty(bean.getOperate_reason())) {
            closeReason = bean.getOperate_reason();
        } else if (!TextUtils.isEmpty(bean.getOperate_detail())) {
            closeReason = bean.getOperate_detail();
        }

        dataBinding.closeReason.setText(closeReason);
        dataBinding.productNumText.setText("商品总数 " + bean.getDetail_num() + "个");

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cleared on every render; without this, each resume would append a second copy of the
        // item rows.
        dataBinding.dishLayout.removeAllViews();

        //商品明细
        if (bean.getDetail() != null && bean.getDetail().size() > 0) {
            for (OrderDetailBean.DetailBean detailBean : bean.getDetail()) {
                // Lines with a quantity of zero or less get no row.
                if (detailBean.getNum() > 0) {
                    OrderInfoItem orderInfoItem = new OrderInfoItem(this);
                    orderInfoItem.setData(detailBean);

                    dataBinding.dishLayout.addView(orderInfoItem, layoutParams);
                }
            }
        }

        // The payment-method breakdown is hidden when pay status is 1, which the label code below
        // shows as unpaid or awaiting payment.
        if (bean.getPay_status() == 1) {
            dataBinding.payMethodLayout.setVisibility(View.GONE);
        } else {
            dataBinding.payMethodLayout.setVisibility(View.VISIBLE);
            dataBinding.payMethodLayout.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (bean.getTrans_info() != null && bean.getTrans_info().size() > 0) {
                for (OrderDetailBean.TransInfoBean transInfoBean : bean.getTrans_info()) {
                    // An entry gets a row only if its type is not 6 and its money string is
                    // non-empty and not zero by BigDecimalUtil.isZero; for example type 1 with
                    // money "0.00" is skipped.
                    boolean should = transInfoBean.getType() != 6 && !TextUtils.isEmpty(transInfoBean.getMoney()) && !BigDecimalUtil.isZero(transInfoBean.getMoney());
                    if (should) {
                        PayDetailItem payDetailItem = new PayDetailItem(this, transInfoBean.getName(), transInfoBean.getMoney());
                        dataBinding.payMethodLayout.addView(payDetailItem, lp);
                    }
                }
            }
        }

        //支付状态
        if (bean.getPay_status() == 1) {
            // Pay status 1 splits on order status: a cancelled order reads as unpaid, any other as
            // awaiting payment, and the already-paid block is hidden in both cases. Codes 10, 11
            // and 20 get fixed labels and colors; any other code shows the server's
            // pay_status_name.
            if (bean.getOrder_status() == 5) {
                dataBinding.payStatus.setText("未支付");
                dataBinding.payStatus.setTextColor(getResources().getColor(R.color.text_color_222222));
                dataBinding.alreadyPayLayout.setVisibility(View.GONE);
            } else {
                dataBinding.payStatus.setText("待支付");
                dataBinding.payStatus.setTextColor(getResources().getColor(R.color.color_FFF96A0E));
                dataBinding.alreadyPayLayout.setVisibility(View.GONE);
            }
        } else if (bean.getPay_status() == 10) {
            dataBinding.payStatus.setText("已支付");
            dataBinding.payStatus.setTextColor(getResources().getColor(R.color.text_color_222222));
            dataBinding.alreadyPayLayout.setVisibility(View.VISIBLE);
        } else if (bean.getPay_status() == 11) {
            dataBinding.payStatus.setText("退款中");
            dataBinding.payStatus.setTextColor(getResources().getColor(R.color.color_FFFD552D));
            dataBinding.alreadyPayLayout.setVisibility(View.VISIBLE);
        } else if (bean.getPay_status() == 20) {
            dataBinding.payStatus.setText("已退款");
            dataBinding.payStatus.setTextColor(getResources().getColor(R.color.color_FF02AE02));
            dataBinding.alreadyPayLayout.setVisibility(View.VISIBLE);
        } else {
            dataBinding.payStatus.setText(bean.getPay_status_name());
            dataBinding.payStatus.setTextColor(getResources().getColor(R.color.text_color_222222));
            dataBinding.alreadyPayLayout.setVisibility(View.VISIBLE);
        }


        if (bean.getRefund_type() != null && bean.getRefund_type().size() > 0) {
            // If the global config is null the refund button is hidden, so the button needs both
            // refund types on the order and the config flag.
            boolean isShowOrderRefund =  UserModelManager.getInstance().getGlobalConfig() != null ? UserModelManager.getInstance().getGlobalConfig().isShowOrderRefund() : false;
            if(isShowOrderRefund){
                dataBinding.refundBtn.setVisibility(View.VISIBLE);
                dataBinding.refundBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToCloseOrder(bean);
                    }
                });
            }else{
                dataBinding.refundBtn.setVisibility(View.GONE);
            }
        } else {
            dataBinding.refundBtn.setVisibility(View.GONE);
        }


        if (bean.getOrder_status() == 2) {//待接单
            showButton = true;
            dataBinding.buttonLayout.setVisibility(View.VISIBLE);
            dataBinding.formalBtn.setVisibility(View.GONE);

            // With refund types present, closing the order is labelled as close-and-refund; both
            // labels lead to the same close-order page.
            if (bean.getRefund_type() != null && bean.getRefund_type().size() > 0) {
                dataBinding.closeOrderBtn.setText("关闭订单并退款");
            } else {
                dataBinding.closeOrderBtn.setText("关闭订单");
            }

            dataBinding.closeOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToCloseOrder(bean);
                }
            });

            dataBinding.confimOrderBtn.setText("确认接单");
            dataBinding.confimOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doConfirmOrder(bean);
                }
            });
            // Pending orders hide the toolbar menu, so reprinting is unavailable until the order
            // is accepted.
            dataBinding.toolbar.hideRightText();

        } else if (bean.getOrder_status() == 3) {//待收款
            showButton = true;
            dataBinding.formalBtn.setVisibility(View.GONE);

            dataBinding.buttonLayout.setVisibility(View.VISIBLE);
            dataBinding.closeOrderBtn.setText("关闭订单");
            dataBinding.closeOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToCloseOrder(bean);
                }
            });

            dataBinding.confimOrderBtn.setText("确认收款");
            dataBinding.confimOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens checkout for this order and table with mode 3; a RESULT_OK from it
                    // finishes this screen through onActivityResult.
                    CheckOutActivity.PageParams pageParams = new CheckOutActivity.PageParams(bean.getOrder_no(), bean.getStore_table_name(),3);
                    IPage.PageName.checkOutActivity.pageParam = pageParams;
                    appStartPageForResult(IPage.PageName.checkOutActivity, REQUEST_CODE);
                }
            });

            // For orders awaiting payment, the reprint menu is offered only when order_mode is 2.
            if(bean.getOrder_mode() == 2){
                dataBinding.toolbar.showRightText();
            }else{
                dataBinding.toolbar.hideRightText();
            }

        } else if (bean.getOrder_status() == 4) {//已完成
            dataBinding.buttonLayout.setVisibility(View.GONE);
            dataBinding.formalBtn.setVisibility(View.GONE);

            // The claim button needs both the global config flag and claim_flag 1; a null config
            // hides it.
            boolean isShowQiangDan =  UserModelManager.getInstance().getGlobalConfig() != null ? UserModelManager.getInstance().getGlobalConfig().isShowQiangDan() : false;

            if (isShowQiangDan && bean.getClaim_flag() == 1) {
                showButton = true;
                dataBinding.formalBtn.setVisibility(View.VISIBLE);
                dataBinding.formalBtn.setText("认领此单");
                dataBinding.formalBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealClaimOrder();
                    }
                });
            }
            dataBinding.toolbar.showRightText();

        } else if (bean.getOrder_status() == 5) {//已取消
            dataBinding.buttonLayout.setVisibility(View.GONE);
            dataBinding.formalBtn.setVisibility(View.GONE);
            dataBinding.toolbar.hideRightText();

        } else {
            dataBinding.buttonLayout.setVisibility(View.GONE);
            dataBinding.formalBtn.setVisibility(View.GONE);
            dataBinding.toolbar.hideRightText();
        }


        // showButton is true for statuses 2 and 3, and for status 4 only when the claim button is
        // shown. The 50dp bottom margin keeps the scrolled content clear of the bottom button bar.
        if (showButton) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) dataBinding.scrollLayout.getLayoutParams();
            relativeLayoutParams.bottomMargin = dip2px(50);
            dataBinding.scrollLayout.setLayoutParams(relativeLayoutParams);

            dataBinding.allButtonLayout.setVisibility(View.VISIBLE);
        } else {
            dataBinding.allButtonLayout.setVisibility(View.GONE);
        }
    }

    //处理抢单
    private void dealClaimOrder() {
        try {

            // On ret 1, the server's data string is shown as a toast, the claim button is hidden
            // at once, and the order is reloaded so the rest of the view matches the server. Any
            // other ret leaves the screen unchanged.
            NetworkObserver.on(NetProvider.getInstance().creatApiService().setClaimInfo(new APIService.SetClaimInfoPara(orderNo)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if(response.getRet() == 1){
                            ToastUtils.showToast(this, response.getData());
                            dataBinding.formalBtn.setVisibility(View.GONE);
                            if (!TextUtil.isEmpty(orderNo)) {
                                getDetailOrder(orderNo);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示操作弹框
     */
    private void showOperationPop() {
        // The menu has a single entry, so the click listener ignores the position and always
        // starts a reprint.
        OperationPopupWindow.OperationBean bean = new OperationPopupWindow.OperationBean(R.drawable.ic_supply_print, "补打小票");
        List<OperationPopupWindow.OperationBean> datas = new ArrayList<>();
        datas.add(bean);
        // A new popup and its listener are built only when none is currently showing; show is then
        // called against the toolbar in both branches.
        if (operationPopupWindow != null && operationPopupWindow.isShowing()) {
            operationPopupWindow.dismiss();
        } else {
            operationPopupWindow = new OperationPopupWindow(this, datas);
            operationPopupWindow.setOnItemClickListener(new OperationPopupWindow.onItemClickListener() {
                @Override
                public void onClick(View view, int pos) {
                    dealPrint();
                }
            });
        }
        operationPopupWindow.show(dataBinding.toolbar);
    }

    /**
     * 处理补打小票
     */
    private void dealPrint() {
        showSelectPrinterPopup();
    }

    private void showSelectPrinterPopup() {
        // The dialog's confirm button reports back through onConfirmClick below, which this
        // activity implements.
        SelectPrinterDialog shareDialog = SelectPrinterDialog.create();
        shareDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onConfirmClick(List<Integer> printerIds) {
        // Prints from the last rendered order, not from a fresh fetch.
        dealPrintInfo(orderDetailBean,printerIds);
    }

    /**
     * 配置打印的数据
     */
    public void dealPrintInfo(OrderDetailBean orderDetailBean, List<Integer> ids) {
        if (orderDetailBean == null) {
            return;
        }

        // A null or empty printer list sends no request and shows no toast; otherwise the toast
        // reports whether the server returned ret 1.
        if (ids != null && ids.size() > 0) {
            NetworkObserver.on(NetProvider.getInstance().creatApiService().getPrintInfo(new APIService.PrintInfoPara(orderDetailBean.getOrder_no(), ids)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getRet() == 1) {
                            showToast("申请打印成功");
                        } else {
                            showToast("申请打印失败");
                        }
                    });

        }
    }

    private void jumpToCloseOrder(OrderDetailBean bean) {
        if (bean != null) {
            // Only the first refund type's code is passed on, together with real_amount; an order
            // with no refund types opens the page with empty amount and code.
            if (bean.getRefund_type() != null && bean.getRefund_type().size() > 0) {
                String code = bean.getRefund_type().get(0).getCode();
                String real_amount = bean.getReal_amount();
                // Page parameters are passed through a field on the page-name entry, which must be
                // set before appStartPageForResult reads it.
                IPage.PageName.closeOrder.pageParam = new CloseOrderActivity.PageParams(orderNo, real_amount, code);
            } else {
                IPage.PageName.closeOrder.pageParam = new CloseOrderActivity.PageParams(orderNo, "", "");
            }
            // A null bean opens nothing.
            appStartPageForResult(IPage.PageName.closeOrder, REQUEST_CODE);
        }
    }

    /**
     * 接单
     */
    private void doConfirmOrder(OrderDetailBean bean) {
        try {
            if (!TextUtil.isEmpty(orderNo)) {
                // Sends the order number with the order's mode. On ret 1 the activity shows a
                // toast and finishes; on any other response the screen stays as it is.
                NetworkObserver.on(NetProvider.getInstance().creatApiService().doConfirmOrder(new APIService.ConfirmOrderPara(orderNo, bean.getOrder_mode())))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response != null && response.getRet() == 1) {
                                showToast("接单成功");
                                finish();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result from a child page closes the details screen, whatever the request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Carries the order number into this page; initViews reads it through getOrderNo.
     */
    public static class PageParams extends IPage.IPageParams {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public PageParams(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * Maps order status to a color resource id: 2 to FD552D, 3 to F96A0E, 4 to 02AE02, 5 to grey
     * 999999, and any other value to black.
     */
    private int getStatusColor(int status) {
        int color = R.color.color_black;
        switch (status) {
            case 2:
                color = R.color.color_FFFD552D;
                break;
            case 3:
                color = R.color.color_FFF96A0E;
                break;
            case 4:
                color = R.color.color_FF02AE02;
                break;
            case 5:
                color = R.color.color_999999;
                break;

            default:
                color = R.color.color_black;
                break;
        }
        return color;
    }


}
