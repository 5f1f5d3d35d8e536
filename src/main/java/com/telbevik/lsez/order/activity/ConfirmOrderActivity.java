/*
 * Shows the confirm-order screen for the cart of one table, or for an order with no table when no
 * page params are passed, and submits that cart as an order. initViews works out the order source
 * from whether page params exist. It lets FastFoodHandler set up the table or pick-number views,
 * then draws the cart through updateDishesView and asks the server for dishes already ordered on
 * the table. Cart rows and already-ordered rows are pooled views built by genTypedView under two
 * type keys. On a successful order, dealOrder builds the order from the cart, pick number and
 * note, then opens checkout or shows a toast before clearing the cart.
 */
package com.telbevik.lsez.order.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.common.network.bean.TableOrderInfo;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.widget.DialogConfirmWidget;
import com.telbevik.lsez.common.widget.base.ListBaseData;
import com.telbevik.lsez.databinding.ActivityConfirmOrderBinding;
import com.telbevik.lsez.order.bean.ShoppingCartBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.order.popup.BottomMenuPopupWindow;
import com.telbevik.lsez.order.widget.DishItemView;
import com.telbevik.lsez.order.widget.OrderDishItemView;
import com.telbevik.lsez.ordermanager.widget.OrderInfoItem;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.table.dialog.SelectNumDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderActivity.PageParams, ActivityConfirmOrderBinding>
        implements SelectNumDialog.OnConfirmClickListener {

    /**
     * Type keys passed to getTypedView and recycleView, so each kind of row is built by its own
     * branch of genTypedView and cast back to its own class.
     */
    private static final int TYPE_DISH_ITEM = 1000;
    private static final int TYPE_ORDER_DISH_ITEM = 1001;
    private final String TAG = ConfirmOrderActivity.class.getSimpleName();
    private FastFoodHandler foodHandler;
    private BottomMenuPopupWindow bottomMenuPopupWindow;

    @Override
    public String getAnalysisParam() {
        // Reports the order source as 1 for a table order or 2 for an order without a table;
        // initViews sets it, so before initViews runs it reads 0.
        return "{order_from:" + order_from + "}";
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.tracking.example/mjt/ztqr_pageId=430";
    }

    /**
     * Carries the table the order is for; a page opened with no params at all is handled as an
     * order without a table.
     */
    public static class PageParams extends IPage.IPageParams {

        private TableInfoBean.TablesBean tablesBean;

        public PageParams(TableInfoBean.TablesBean tablesBean) {
            this.tablesBean = tablesBean;
        }

        public TableInfoBean.TablesBean getTablesBean() {
            return tablesBean;
        }

        public PageParams setTablesBean(TableInfoBean.TablesBean tablesBean) {
            this.tablesBean = tablesBean;
            return this;
        }

    }

    /**
     * Null for an order not tied to a table; every cart call passes it along to choose which cart
     * is read or changed.
     */
    TableInfoBean.TablesBean tablesBean;

    APIService apiService;
    /**
     * Cart total as of the last redraw, copied into the price labels.
     */
    private double totalPrice;
    private int order_from;

    public ConfirmOrderActivity() {
        // Created once per activity instance here, while getSerialNumber and dealOrder each get
        // their own service from the provider.
        apiService = NetProvider.getInstance().creatApiService();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.title.setOnLeftClick(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // tablesBean has to be set here, before FastFoodHandler.init runs, because init branches
        // on it.
        if (pageParams != null) {
            order_from = 1;
            tablesBean = pageParams.getTablesBean();
        } else {
            order_from = 2;
        }

        // init decides which header views show and, when a pick number is shown, starts the
        // request for one.
        foodHandler = new FastFoodHandler();
        foodHandler.init();

        dataBinding.confirmOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateDishesView selects the button only for a non-empty cart, so an empty cart
                // gets a toast instead of an order.
                if (v.isSelected()) {
                    dealOrder();
                } else {
                    ConfirmOrderActivity.this.showToast("当前购物车已没有任何商品可供下单！");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dataBinding.userNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the current diner count; the chosen value comes back
                // through onConfirmClick.
                SelectNumDialog.create(dataBinding.userNum.getText().toString()).show(getSupportFragmentManager(), "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both lists start empty; the already-ordered section stays hidden until
        // getTableOrderDishes finds earlier dishes for this table.
        dataBinding.dishLayout.removeAllViews();

        dataBinding.orderedDishes.time.setText("已出单");
        dataBinding.orderedDishes.content.setVisibility(View.GONE);
        dataBinding.orderDishLayout.removeAllViews();
        dataBinding.orderDishLayout.setVisibility(View.GONE);

        // The cart is drawn at once from local data, while the network call fills the ordered
        // section whenever it answers.
        updateDishesView();
        getTableOrderDishes();
    }

    /**
     * Rebuilds the cart list and refreshes the count, prices and confirm button; it runs on start
     * and after each row delete, so old rows go back to the pool through recycleView before new
     * ones are added.
     */
    final void updateDishesView() {
        recycleView(dataBinding.dishLayout, TYPE_DISH_ITEM);

        dataBinding.dishTotalNum.setText(ShoppingCatManager.getInstance().getTotalNum(tablesBean) + "");
        List<ShoppingCartBean.DishesItemBean> itemBeans = foodHandler.getCartList();
        LinearLayout.LayoutParams paras;
        for (ShoppingCartBean.DishesItemBean bean : itemBeans) {
            DishItemView itemView = (DishItemView) getTypedView(TYPE_DISH_ITEM);
            paras = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paras.topMargin = dip2px(15);
            dataBinding.dishLayout.addView(itemView, paras);

            // The tag holds the cart item so the delete listener set in getDishItemView can tell
            // which item its row shows.
            itemView.setTag(bean);
            itemView.setData(new ListBaseData<>(bean));
        }

        // Grey and unselected for an empty cart, blue and selected otherwise; the confirm click
        // checks the selected flag.
        dataBinding.confirmOrderBtn.setBackgroundColor(itemBeans.size() == 0 ? 0xff999999 : 0xff1ca7f7);
        dataBinding.confirmOrderBtn.setSelected(itemBeans.size() > 0);
        totalPrice = foodHandler.getTotalPrice();
        // The price label carries the currency sign, while payAmount gets the same rounded text
        // without it.
        dataBinding.priceText.setText("¥" + BigDecimalUtil.round2Str(totalPrice));
        dataBinding.payAmount.setText(BigDecimalUtil.round2Str(totalPrice));
    }

    /**
     * Loads dishes already ordered on this table and lists them below the cart; orders without a
     * table skip the call.
     */
    private void getTableOrderDishes() {
        if (tablesBean == null) {
            return;
        }

        NetworkObserver.on(apiService.getTableOrderDishes(new TableOrderInfo.DishesParam(tablesBean.getId() + "")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    TableOrderInfo.DishesData data = response.getData();
                    // A failed call, missing data or an empty list leaves the section hidden as
                    // initViews set it.
                    if (response.getRet() != 1 || data == null || data.getDetail() == null || data.getDetail().size() <= 0) {
                        return;
                    }

                    // With earlier dishes present, the cart heading is relabelled so the cart
                    // reads as dishes added to that order.
                    dataBinding.selectedDishes.setText("加餐菜品");
                    dataBinding.orderedDishes.num.setText(data.getDetail_num() + "个");
                    dataBinding.orderedDishes.content.setVisibility(View.VISIBLE);
                    dataBinding.orderDishLayout.setVisibility(View.VISIBLE);

                    // Old rows go back to the pool first, so a second response would not stack
                    // rows.
                    recycleView(dataBinding.orderDishLayout, TYPE_ORDER_DISH_ITEM);
                    for (TableOrderInfo.DishInfo dishInfo : data.getDetail()) {
                        // Null entries are skipped, but the count shown above comes from
                        // detail_num, not from the rows drawn.
                        if (dishInfo == null) {
                            continue;
                        }

                        OrderDishItemView itemView = (OrderDishItemView) getTypedView(TYPE_ORDER_DISH_ITEM);
                        itemView.setData(new OrderDishItemView.Data(dishInfo, false));

                        dataBinding.orderDishLayout.addView(itemView);
                    }
                });
    }

    /**
     * Reads and changes the cart of the activity's current table, and sets up the header views for
     * the kind of order.
     */
    class FastFoodHandler {

        public void init() {
            // Without a table, the desk rows are hidden and a pick-up number is fetched instead.
            if (ConfirmOrderActivity.this.tablesBean == null) {
                dataBinding.deskView.setVisibility(View.GONE);
                dataBinding.deskNameView.setVisibility(View.GONE);
                dataBinding.pickNumView.setVisibility(View.VISIBLE);

                getSerialNumber();
            } else {
                dataBinding.deskNameView.setVisibility(View.VISIBLE);
                dataBinding.deskName.setText(ConfirmOrderActivity.this.tablesBean.getTable_name());
                dataBinding.deskView.setVisibility(View.VISIBLE);

                // A table in quick-food mode also takes a pick-up number; otherwise the table's
                // saved note and diner count are shown, and a count of zero or less keeps the
                // field's existing text.
                if (UserModelManager.getInstance().isQuickFoodMode()) {
                    dataBinding.pickNumView.setVisibility(View.VISIBLE);
                    getSerialNumber();
                } else {
                    dataBinding.pickNumView.setVisibility(View.GONE);

                    if (ConfirmOrderActivity.this.tablesBean.getOrderDesc() != null) {
                        dataBinding.tipText.setText(ConfirmOrderActivity.this.tablesBean.getOrderDesc());
                    }
                    if (ConfirmOrderActivity.this.tablesBean.getNum() > 0) {
                        dataBinding.userNum.setText(ConfirmOrderActivity.this.tablesBean.getNum() + "");
                    }
                }
            }
        }

        public double getTotalPrice() {
            return ShoppingCatManager.getInstance().getTotalPrice(ConfirmOrderActivity.this.tablesBean);
        }

        public List<ShoppingCartBean.DishesItemBean> getCartList() {
            return ShoppingCatManager.getInstance().getShoppingList(ConfirmOrderActivity.this.tablesBean);
        }

        public void freeDish(ShoppingCartBean.DishesItemBean bean) {
            // The item needs at least one group entry, since the cart finds the dish by the first
            // entry's id together with the SKU.
            ShoppingCatManager.getInstance().giveDish(bean.getGroupList().get(0).getId(), bean.getSkuId(), ConfirmOrderActivity.this.tablesBean);
        }

        public CreateOrder.Param createParaBean(long pickNum, String tip) {
            return ShoppingCatManager.getInstance().createOrderPara(pickNum, tip, ConfirmOrderActivity.this.tablesBean);
        }

    }

    @Override
    protected View genTypedView(int type) {
        switch (type) {
            case TYPE_DISH_ITEM:
                return getDishItemView();
            case TYPE_ORDER_DISH_ITEM:
                OrderDishItemView itemView = new OrderDishItemView(this);
                int padding = UIUtils.dip2px(15);
                itemView.setPadding(padding, padding, padding, padding);
                return itemView;
            default:
                return super.genTypedView(type);
        }
    }

    private View getDishItemView() {
        // Each cart row asks for confirmation, then deletes the item in the row's tag from this
        // table's cart and redraws, which also updates the totals and the button state.
        DishItemView dishItemView = new DishItemView(this);
        dishItemView.setListener(view -> UIUtils.showConfirmDialog(ConfirmOrderActivity.this, "是否删除该商品？", "删除后食客将无法享用此商品", "取消", "删除", new DialogConfirmWidget.OnDialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                ShoppingCartBean.DishesItemBean bean = (ShoppingCartBean.DishesItemBean) view.getTag();
                ShoppingCatManager.getInstance().removeShoppingCart(bean, tablesBean);
                updateDishesView();
            }

            @Override
            public void onCancelClick() {

            }
        }));
        return dishItemView;
    }

    private void showBottomPopupWindow(ShoppingCartBean.DishesItemBean bean, OrderInfoItem view) {
        if (bean == null)
            return;
        if (bottomMenuPopupWindow == null) {
            bottomMenuPopupWindow = new BottomMenuPopupWindow(this);
        }
        List<String> list = new ArrayList<>();
        list.add("赠菜");
        bottomMenuPopupWindow.setdata(bean.getName(), list, new BottomMenuPopupWindow.onBottomItemClickListener() {
            @Override
            public void onItemClick(String content, int position) {
                if (bean.getIs_gift() == 1) {
                    ToastUtils.showToast(ConfirmOrderActivity.this, "已赠菜");
                } else {
                    foodHandler.freeDish(bean);
                    view.setGiveView();
                    totalPrice = foodHandler.getTotalPrice();
                    dataBinding.priceText.setText("¥" + BigDecimalUtil.round2Str(totalPrice));
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        bottomMenuPopupWindow.show(dataBinding.title);
    }

    private void getSerialNumber() {
        // Asks the server for the next pick-up number; on a failed reply the field keeps whatever
        // text it had.
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getSerialNumber(new APIService.GenerateNumPara("pick_up_number")))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if ((response.getRet() != 1) || (response.getData() == null)) {
                return;
            }
            dataBinding.pickNum.setText(String.valueOf(response.getData().getPick_up_number()));
            // The three-character limit applies to later edits only; the number set just before it
            // is not cut.
            dataBinding.pickNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        });
    }

    private String getOrderTimerStr() {
        Date nowTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return "下单时间：" + format.format(nowTime);
    }

    /**
     * Submits the current cart as an order and routes the user by the server's answer.
     */
    private void dealOrder() {
        APIService apiService = NetProvider.getInstance().creatApiService();

        String pickNumStr = dataBinding.pickNum.getText().toString();
        // An empty field, for example before any pick-up number has arrived, is sent as 0.
        long pickNum = TextUtils.isEmpty(pickNumStr) ? 0 : Long.valueOf(pickNumStr);
        String tip = dataBinding.tipText.getText().toString();
        CreateOrder.Param para = ShoppingCatManager.getInstance().createOrderPara(pickNum, tip, tablesBean);
        // Only table orders carry the diner count.
        if (tablesBean != null) {
            para.setUser_count(dataBinding.userNum.getText().toString());
        }

        // The loading dialog is hidden when the request stream completes.
        showLoading("请稍后");
        NetworkObserver.on(apiService.createOrder(para))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> hideLoading())
                .subscribe(response -> {
                    if (response == null || response.getRet() != 1 || response.getData() == null) {
                        showToast("下单失败！");
                        return;
                    }
                    CreateOrder.Result result = response.getData();
                    // A result code of 10001 shows the server's message and keeps both the screen
                    // and the cart as they are.
                    if ("10001".equals(result.getCode())) {
                        showToast(response.getMessage());
                        return;
                    }
                    // Uses the same rule as order_from: 1 for a table order, 2 for an order
                    // without a table.
                    int from_page = 2;
                    if (tablesBean != null) {
                        from_page = 1;
                    }
                    // Orders without a table and quick-food table orders go to checkout with the
                    // new order number; other table orders just show a success toast.
                    if ((tablesBean == null) || (UserModelManager.getInstance().isQuickFoodMode())) {
                        IPage.PageName.checkOutActivity.pageParam = new CheckOutActivity.PageParams(result.getOrder_no(), from_page);
                        appStartPage(IPage.PageName.checkOutActivity);
                    } else {
                        showToast("下单成功！");
                    }
                    // The result tells the caller an order was placed; the cart is cleared only on
                    // this success path, so a failed order keeps it.
                    setResult(Activity.RESULT_OK);
                    finish();
                    ShoppingCatManager.getInstance().clearShoppingCart(tablesBean);
                });
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onConfirmClick(String num) {
        // A null value from the dialog leaves the diner count unchanged.
        if (num == null) {
            return;
        }
        dataBinding.userNum.setText(num);
    }

}
