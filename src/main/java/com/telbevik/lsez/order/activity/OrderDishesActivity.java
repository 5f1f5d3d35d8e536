/*
 * Runs the dish-ordering screen, either for a chosen table or as a quick order with no table. It
 * loads the whole menu once from the network and flattens it into one dish list plus a parallel
 * list of groups. The user can add or remove dishes from the menu, from pinyin-aware search
 * results, from the cart panel, or through a specification dialog. Each cart change goes through
 * the ShoppingCatManager singleton, scoped by the current table, and is followed by updateDisplay,
 * which redraws all adapters, the total, the badge and the confirm button. A successful
 * confirmation result closes this screen with RESULT_OK as well.
 */
package com.telbevik.lsez.order.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.dialog.CodeDialog;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.common.utils.KeyboardUtils;
import com.telbevik.lsez.databinding.ActivityOrderDishesBinding;
import com.telbevik.lsez.order.adapter.MenuAdapter;
import com.telbevik.lsez.order.adapter.MenuGroupAdapter;
import com.telbevik.lsez.order.adapter.SearchResultAdapter;
import com.telbevik.lsez.order.adapter.ShoppingAdapter;
import com.telbevik.lsez.order.bean.MenuGroupBean;
import com.telbevik.lsez.order.bean.MenuItemBean;
import com.telbevik.lsez.order.bean.ShoppingCartBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.order.popup.SpecificationDialog;
import com.telbevik.lsez.order.tool.HanziToPinyin;
import com.telbevik.lsez.table.adapter.TableAdapter;
import com.telbevik.lsez.table.bean.QrStrPara;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点菜界面
 */
public class OrderDishesActivity extends BaseActivity<OrderDishesActivity.PageParams, ActivityOrderDishesBinding> implements SpecificationDialog.OnSpecificationPopupClick {
    private static final String TAG = "OrderDishesActivity";
    /**
     * Request code for launching the confirmation page; onActivityResult reacts only to results
     * carrying this code.
     */
    private static final int REQUEST_CODE_CONFIRM_ORDER = 1000;
    /**
     * One handler instance serves as the click listener for the menu, cart and search adapters,
     * and it also supplies the totals read by updateDisplay.
     */
    private FastFoodHandler foodHandler; //快餐操作
    private MenuAdapter menuAdapter;//菜單適配器
    /**
     * The table being ordered for, or null for a quick order. It is handed to every adapter and to
     * every cart-manager call, so the cart contents are kept separately for each table.
     */
    private TableInfoBean.TablesBean tablesBean;
    private MenuGroupAdapter menuGroupAdapter;//菜單組適配器
    private ShoppingAdapter shoppingAdapter;//購物車適配器
    private SearchResultAdapter searchResultAdapter;
    /**
     * Becomes true once the user scrolls the dish list and false after a group tap. This stops
     * onScroll from overriding the tapped group's highlight while setSelection moves the list.
     */
    private boolean isScroll = false;
    private int order_from;//1桌台点餐，2快速点单

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_dishes;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getDishesList();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        foodHandler = new FastFoodHandler();
        // Without page params, tablesBean stays null and the screen runs as a quick order.
        if (pageParams != null) {
            tablesBean = pageParams.getTable();
        }
        if (tablesBean != null) {
            order_from = 1;
            // The QR-code button can appear only for a table order, and only when the global
            // config enables it.
            if (UserModelManager.getInstance().getGlobalConfig().isShowMyQrCode()) {
                dataBinding.code.setVisibility(View.VISIBLE);
            } else {
                dataBinding.code.setVisibility(View.GONE);
            }
            // When the store's table-order setting parses to 2, the title gets a prefix if the
            // table already has an order number. For example, order_no "A1", area "Hall" and table
            // "T3" give "加菜:Hall/T3", while an empty order_no gives "Hall/T3". The cancel-table
            // button then shows only for empty or just-opened tables.
            if (UserModelManager.getInstance().getStoreConfig() != null && Integer.parseInt(UserModelManager.getInstance().getStoreConfig().getTableOrder()) == 2) {
                dataBinding.title.setTitle(String.format("%s%s/%s", TextUtils.isEmpty(tablesBean.getOrder_no()) ? "" : "加菜:", tablesBean.getArea_name(), tablesBean.getTable_name()));
                if (tablesBean.getStatus() == TableAdapter.TABLE_STATUS_EMPTY || tablesBean.getStatus() == TableAdapter.TABLE_STATUS_OPEN_TABLE) {
                    dataBinding.cancellation.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.cancellation.setVisibility(View.GONE);
                }
            } else {
                dataBinding.title.setTitle(tablesBean.getArea_name() + "/" + tablesBean.getTable_name());
                dataBinding.cancellation.setVisibility(View.GONE);
            }

        } else {
            order_from = 2;
            dataBinding.title.setTitle("快速点单");
            dataBinding.code.setVisibility(View.GONE);
            dataBinding.cancellation.setVisibility(View.GONE);
        }
        // Closing the screen does not touch the cart, because the cart state is held in the
        // manager and nothing here clears it.
        dataBinding.title.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 作废桌台，返回桌台页面
        dataBinding.cancellation.setOnClickListener(v -> {
            dealRevokeTable();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.code.setOnClickListener(v -> {
            showCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns getSearchResult over the whole menu. Empty text clears the
                // results and hides both the clear button and the no-dish hint.
                if (TextUtils.isEmpty(s.toString())) {
                    searchResultAdapter.clearData();
                    dataBinding.clearBtn.setVisibility(View.GONE);
                    dataBinding.layoutNoDish.setVisibility(View.GONE);
                } else {
                    dataBinding.clearBtn.setVisibility(View.VISIBLE);
                    List<MenuItemBean.ProductBean> searchResult = getSearchResult(s.toString());
                    searchResultAdapter.setData(searchResult);
                    if (searchResult == null || searchResult.size() <= 0) {
                        dataBinding.layoutNoDish.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.layoutNoDish.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Gaining focus opens the result overlay and drops the search icon. Losing focus restores
        // the icon, hides the overlay and empties the text, which in turn triggers
        // afterTextChanged to clear the results.
        dataBinding.searchBar.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                dataBinding.cancelText.setVisibility(View.VISIBLE);
                dataBinding.searchBar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                dataBinding.searchResultLayout.setVisibility(View.VISIBLE);
            } else {
                dataBinding.cancelText.setVisibility(View.GONE);
                dataBinding.clearBtn.setVisibility(View.GONE);
                dataBinding.searchBar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search), null, null, null);
                dataBinding.searchResultLayout.setVisibility(View.GONE);
                dataBinding.searchBar.setText("");
            }
        });
        dataBinding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The text is emptied before clearFocus, and clearFocus then runs the focus
                // listener above to collapse the overlay.
                dataBinding.searchBar.setText("");
                dataBinding.searchBar.clearFocus();
                KeyboardUtils.hideSoftInput(dataBinding.searchBar);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dataBinding.clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dataBinding.searchBar.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The footer is added as non-selectable, and it is added before setAdapter, which older
        // Android versions require for ListView footers.
        LinearLayout footerView = (LinearLayout) View.inflate(this, R.layout.layout_menu_footer, null);
        dataBinding.menuList.addFooterView(footerView, null, false);
        menuAdapter = new MenuAdapter(this).setTablesBean(tablesBean);
        menuAdapter.setOnMenuClickListener(foodHandler);
        menuGroupAdapter = new MenuGroupAdapter(this).setTablesBean(tablesBean);
        dataBinding.menuList.setAdapter(menuAdapter);
        dataBinding.groupList.setAdapter(menuGroupAdapter);
        //菜单组选中监听
        dataBinding.groupList.setOnItemClickListener((parent, view, position, id) -> {
            menuGroupAdapter.setSelectedPos(position);
            List<MenuGroupBean> menuGroups = menuGroupAdapter.getData();
            // This guards against a tapped position that lies beyond the loaded group data.
            if (menuGroups != null && menuGroups.size() > position) {
                MenuGroupBean group = menuGroups.get(position);
                dataBinding.menuList.setSelection(group.getHeadIndex());
                isScroll = false;
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        dataBinding.menuList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including going idle, marks later scrolling as
                // user-driven, so onScroll resumes syncing the group list.
                isScroll = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isScroll) {
                    // The first visible dish position is mapped to its group id, and that group is
                    // highlighted. A result of -1 means no group matched, so the group list is not
                    // moved.
                    String currentGroupID = menuAdapter.getCurrentGroupID(firstVisibleItem);
                    int scrollPosition = menuGroupAdapter.setSelectedPosById(currentGroupID);
                    if (scrollPosition != -1) {
                        dataBinding.groupList.smoothScrollToPosition(scrollPosition);
                    }
                }
            }
        });
        //购物车弹层
        dataBinding.shoppingBg.setOnClickListener(this);
        // These views share the activity's onClick, which tells them apart by view id.
        dataBinding.priceLayout.setOnClickListener(this);
        dataBinding.okBtn.setOnClickListener(this);
        dataBinding.clearShoppingLayout.setOnClickListener(this);
        // The cart panel and its dim background start hidden; startShopingCarPopAnim is what makes
        // them visible or hides them again.
        dataBinding.shoppingListLayoout.setVisibility(View.GONE);
        dataBinding.shoppingBg.setVisibility(View.GONE);
        shoppingAdapter = new ShoppingAdapter(this).setTablesBean(tablesBean);
        shoppingAdapter.setOnShoppingClickListener(foodHandler);//添加监听接口
        dataBinding.shoppingList.setAdapter(shoppingAdapter);

        // Search results use the same table and shared handler, so adding a dish from search
        // updates the same cart as the menu does.
        searchResultAdapter = new SearchResultAdapter(this, tablesBean);
        searchResultAdapter.setOnSearchResultClickListener(foodHandler);
        dataBinding.searchResult.setAdapter(searchResultAdapter);
        LinearLayout footerResultView = (LinearLayout) View.inflate(this, R.layout.layout_menu_footer, null);
        dataBinding.searchResult.addFooterView(footerResultView, null, false);
    }

    /**
     * 作废桌台，返回桌位界面
     */
    private void dealRevokeTable() {
        // Sends a revoke request for the current table's id and closes the screen only when ret is
        // 1; any other reply leaves it open. Exceptions thrown while building the request are
        // printed and dropped. The button that calls this is shown only for table orders, so
        // tablesBean is set here.
        try {
            APIService apiService = NetProvider.getInstance().creatApiService();
            APIService.RevokeTablePara revokeTablePara = new APIService.RevokeTablePara(tablesBean.getId());
            NetworkObserver.on(apiService.revokeTable(revokeTablePara)).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getRet() == 1) {
                            finish();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the add and reduce callbacks from all three adapters. The overloads are chosen by
     * parameter type: a ProductBean comes from the menu, and a DishesItemBean is an entry already
     * in the cart.
     */
    class FastFoodHandler
            implements  //菜单的
            MenuAdapter.onMenuClickListener,
            //购物车的
            ShoppingAdapter.onShoppingClickListener,
            SearchResultAdapter.OnSearchResultClickListener {

        /**
         * 新增点餐
         *
         * @param item 点餐对象
         */
        @Override
        public void onAddClick(MenuItemBean.ProductBean item) {
            // Dishes with specifications go to the dialog instead of straight into the cart. The
            // screen refreshes later through onPopupClose.
            if (item.isShowFormatPopup()) {
                showMenuSizeDialog(item);
            } else {
                //添加至购物车
                ShoppingCartBean.DishesItemBean dishesItemBean = new ShoppingCartBean.DishesItemBean(item);
                ShoppingCatManager.getInstance().addShoppingCart(dishesItemBean, tablesBean);
                updateDisplay();
            }
        }

        /**
         * 减少点餐
         *
         * @param item 点餐对象
         */
        @Override
        public void onReduceClick(MenuItemBean.ProductBean item) {
            // Reducing a dish with specifications also opens the dialog, because which cart entry
            // to reduce depends on the specification chosen there.
            if (item.isShowFormatPopup()) {
                //根据规格查询购物车
                showMenuSizeDialog(item);
            } else {
                //从购物车减少
                ShoppingCartBean.DishesItemBean dishesItemBean = new ShoppingCartBean.DishesItemBean(item);
                ShoppingCatManager.getInstance().reduceShoppingCart(dishesItemBean, tablesBean);
                updateDisplay();
            }
        }

        /**
         * 新增餐品
         *
         * @param item 餐品对象
         */
        @Override
        public void onAddClick(ShoppingCartBean.DishesItemBean item) {
            // The cart entry already exists, so it is passed to the manager unchanged.
            if (item != null) {
                //添加至购物车
                ShoppingCatManager.getInstance().addShoppingCart(item, tablesBean);
                updateDisplay();
            }
        }

        /**
         * 减少点餐
         *
         * @param item 点餐对象
         */
        @Override
        public void onReduceClick(ShoppingCartBean.DishesItemBean item) {
            if (item != null) {
                ShoppingCatManager.getInstance().reduceShoppingCart(item, tablesBean);
                updateDisplay();
                // After a reduce, showShoppingListPop(true) keeps the panel open while the cart
                // still has dishes. It animates the panel closed once isHaveMenu reports the cart
                // empty.
                showShoppingListPop(true);
            }

        }

        @Override//新增
        public void onResultAddClick(MenuItemBean.ProductBean item) {
            // Search-result taps follow the same rules as menu taps, including the dialog for
            // dishes with specifications.
            if (item.isShowFormatPopup()) {
                showMenuSizeDialog(item);
            } else {
                //添加至购物车
                ShoppingCartBean.DishesItemBean dishesItemBean = new ShoppingCartBean.DishesItemBean(item);
                ShoppingCatManager.getInstance().addShoppingCart(dishesItemBean, tablesBean);
                updateDisplay();
            }
        }

        @Override//减少
        public void onResultReduceClick(MenuItemBean.ProductBean item) {
            if (item.isShowFormatPopup()) {
                showMenuSizeDialog(item);
            } else {
                //从购物车减少
                ShoppingCartBean.DishesItemBean dishesItemBean = new ShoppingCartBean.DishesItemBean(item);
                ShoppingCatManager.getInstance().reduceShoppingCart(dishesItemBean, tablesBean);
                updateDisplay();
            }
        }

        //点餐完成
        private void dishSelectComplete() {
            //跳转确定点餐界面
            if (tablesBean != null) {
                // For a table order, the table reaches the confirmation page through the static
                // page param of orderConfirm.
                IPage.PageName.orderConfirm.pageParam = new ConfirmOrderActivity.PageParams(tablesBean);
            }
            // This launches for a result, so a successful order also finishes this screen in
            // onActivityResult.
            appStartPageForResult(IPage.PageName.orderConfirm, REQUEST_CODE_CONFIRM_ORDER);
        }

        private double getTotalPrice() {
            // Both totals are read from the manager for this table, which keeps each table's cart
            // separate.
            return ShoppingCatManager.getInstance().getTotalPrice(tablesBean);
        }

        private int getTotalNum() {
            return ShoppingCatManager.getInstance().getTotalNum(tablesBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The display is refreshed from the manager each time the screen resumes, and clearing the
        // search focus collapses any open search overlay.
        updateDisplay();
        if (dataBinding.searchBar != null) {
            dataBinding.searchBar.clearFocus();
        }
    }

    /**
     * Cart data lives in the manager and the adapters read it when they draw, so every change
     * refreshes all four adapters and then the footer. For example, a cart holding 3 dishes shows
     * a badge reading "3" and an enabled button, and an empty cart shows no badge and a disabled
     * button.
     */
    private void updateDisplay() {
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
        if (menuGroupAdapter != null) {
            menuGroupAdapter.notifyDataSetChanged();
        }
        if (shoppingAdapter != null) {
            shoppingAdapter.updateData();
        }
        if (searchResultAdapter != null) {
            searchResultAdapter.notifyDataSetChanged();
        }
        if (dataBinding.priceText != null) {
            //更新价格
            double totalPrice = foodHandler.getTotalPrice();
            dataBinding.priceText.setText(BigDecimalUtil.formatToNumber(totalPrice));

            //更新按钮
            if (totalPrice > 0) {
                setButtonUseable(true);
            } else {
                setButtonUseable(false);
            }
        }
        if (dataBinding.redSpotText != null) {
            //更新购物车徽标
            int totalNum = foodHandler.getTotalNum();
            if (totalNum > 0) {
                dataBinding.redSpotText.setText(String.valueOf(totalNum));
                dataBinding.redSpotText.setVisibility(View.VISIBLE);
            } else {
                dataBinding.redSpotText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 控制按钮的可用信息
     *
     * @param useable true为可用
     */
    private void setButtonUseable(boolean useable) {
        // The clickable flag and the listener always change together: disabling detaches the
        // listener, so enabling must attach it again.
        if (useable) {
            dataBinding.okBtn.setBackgroundResource(R.drawable.shape_bg_shopping_2);
            dataBinding.okBtn.setText("选好了");
            dataBinding.okBtn.setClickable(true);
            dataBinding.okBtn.setOnClickListener(this);
            dataBinding.shoppingImg.setImageResource(R.drawable.ic_shoppingcart);
        } else {
            dataBinding.okBtn.setBackgroundResource(R.drawable.shape_bg_shopping_2_unable);
            dataBinding.okBtn.setText("未选择");
            dataBinding.okBtn.setClickable(false);
            dataBinding.okBtn.setOnClickListener(null);
            dataBinding.shoppingImg.setImageResource(R.drawable.ic_shoppingcart_gray);
        }
    }


    //显示餐品尺寸选择窗口
    private void showMenuSizeDialog(MenuItemBean.ProductBean item) {
        // The dialog gets both the dish and the table, so any cart change it makes goes to the
        // same per-table cart.
        SpecificationDialog.create(item, tablesBean).show(getSupportFragmentManager(), "");
    }

    /**
     * Left empty; changes made in the specification dialog reach the screen only through
     * onPopupClose.
     */
    @Override
    public void onAddClick() {
        //规格菜单窗口中的新增
    }

    @Override
    public void onReduceClick() {
        //规格菜单窗口中的减少
    }

    @Override
    public void onPopupClose() {
        updateDisplay();//更新显示
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap on the dim background closes the cart panel, and a tap on the price area toggles
        // it. The confirm button goes to confirmation. Clearing the cart empties this table's
        // cart, refreshes the screen and closes the panel.
        switch (v.getId()) {
            case R.id.shopping_bg:
                showShoppingListPop(false);
                break;
            case R.id.price_layout:
                if (dataBinding.shoppingListLayoout.getVisibility() != View.VISIBLE) {
                    showShoppingListPop(true);
                } else {
                    showShoppingListPop(false);
                }
                break;
            case R.id.ok_btn:
                //跳转下单界面
                goConfirmOrderActivity();
                break;
            case R.id.clear_shopping_layout:
                ShoppingCatManager.getInstance().clearShoppingCart(tablesBean);
                updateDisplay();
                showShoppingListPop(false);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void goConfirmOrderActivity() {
        foodHandler.dishSelectComplete();
    }

    //购物车列表显示
    private void showShoppingListPop(boolean isShow) {
        // Opening happens only when the cart has dishes and the panel is not already visible.
        // Asking to open an empty cart runs the hide animation instead.
        if (isShow) {
            if (ShoppingCatManager.getInstance().isHaveMenu(tablesBean)) {
                if (dataBinding.shoppingListLayoout.getVisibility() != View.VISIBLE) {
                    startShopingCarPopAnim(true);
                }
            } else {
                startShopingCarPopAnim(false);
            }

        } else {
            // Closing animates only a panel that is currently visible.
            if (dataBinding.shoppingListLayoout.getVisibility() == View.VISIBLE) {
                startShopingCarPopAnim(false);
            }
        }
    }

    //显示或者隐藏购物车动画,参数true为显示
    private void startShopingCarPopAnim(boolean isShow) {
        // The animation needs both views, so it returns early if either is missing.
        if (dataBinding.shoppingListLayoout == null || dataBinding.shoppingBg == null) {
            return;
        }
        float startAlpha;
        float endAlpha;
        float translationStar;
        float translationEnd;
        // The panel's height is used as the slide distance. With a height of 600px, showing moves
        // translationY from 600 to 0 and fades alpha from 0 to 1, and hiding runs the reverse. A
        // panel that has never been laid out has a height of 0, so only the fade is seen.
        float bottomMargin = dataBinding.shoppingListLayoout.getHeight();
        if (isShow) {
            translationStar = bottomMargin;
            translationEnd = 0;
            startAlpha = 0;
            endAlpha = 1f;
        } else {
            startAlpha = 1f;
            endAlpha = 0;
            translationStar = 0;
            translationEnd = bottomMargin;
        }
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(dataBinding.shoppingListLayoout,
                "translationY", translationStar, translationEnd);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dataBinding.shoppingListLayoout,
                "alpha", startAlpha, endAlpha);
        ObjectAnimator bgAlphaAnimator = ObjectAnimator.ofFloat(dataBinding.shoppingBg,
                "alpha", startAlpha, endAlpha);
        List<Animator> animators = new ArrayList<>();
        animators.add(translationAnimator);
        animators.add(alphaAnimator);
        animators.add(bgAlphaAnimator);
        AnimatorSet animatorSet = new AnimatorSet();
        // All three animators run together for 200 ms.
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
        // When showing, the panel becomes visible at the start so the slide can be seen, and the
        // background appears only at the end. When hiding, both views become GONE at the end, so
        // neither keeps catching taps.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isShow) {//显示
                    dataBinding.shoppingListLayoout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShow) {//显示
                    dataBinding.shoppingBg.setVisibility(View.VISIBLE);
                } else {//隐藏
                    dataBinding.shoppingListLayoout.setVisibility(View.GONE);
                    dataBinding.shoppingBg.setVisibility(View.GONE);
                }
            }
        });

        animatorSet.start();
    }

    /**
     * 获取菜单列表
     */
    private void getDishesList() {
        APIService apiService = NetProvider.getInstance().creatApiService();
        // A reply that is null or has no data is ignored, and the menu stays as it was.
        NetworkObserver.on(apiService.getAllMenuList()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(response -> {
                    if (response != null && response.getData() != null) {
                        //餐品列表
                        updateMenuList(response.getData());
                    }
                });
    }

    /***
     * 更新菜单列表数据
     * @param data MenuItemBean列表
     */
    private void updateMenuList(List<MenuItemBean> data) {
        // Flattens the groups into one dish list. Each group records the flat position of its
        // first dish and a running index. For example, groups holding 3, 2 and 4 dishes get
        // headIndex 0, 3 and 5 and headId 0, 1 and 2.
        List<MenuGroupBean> menuGroups = new ArrayList<>();
        List<MenuItemBean.ProductBean> menus = new ArrayList<>();
        int index = 0;
        int headId = 0;

        for (MenuItemBean itemBean : data) {
            MenuGroupBean group = itemBean.getMenuGroup();
            group.setHeadIndex(index);
            group.setHeadId(headId);
            menuGroups.add(group);

            for (MenuItemBean.ProductBean product : itemBean.getProduct_list()) {
                // Each dish keeps a reference back to its group.
                product.setGoupInfo(group);
                // Dishes sent without pinyin get it from their name, so the pinyin search still
                // finds them.
                if (TextUtils.isEmpty(product.getPinyin())) {
                    product.setPinyin(getPinyin(product.getName()));
                }
                if (TextUtils.isEmpty(product.getPinyin_first())) {
                    product.setPinyin_first(getPinyinFirst(product.getName()));
                }
                menus.add(product);
            }
            // The offset grows by the size of this group, so the next group's headIndex points
            // just past this group's last dish.
            index = index + itemBean.getProduct_list().size();
            headId++;
        }
        // Both adapters are filled from the same pass, so the positions in the group list match
        // the positions in the dish list.
        menuAdapter.setData(menus);
        menuGroupAdapter.setData(menuGroups);
        updateDisplay();
    }

    /**
     * Sorts matches into tiers so each dish lands in at most one of them. Name substring matches
     * come first, in menu order. Then come exact initials, exact full pinyin, partial initials and
     * partial full pinyin, each taken from a HashMap keyed by id, so the order inside those tiers
     * is not fixed. For example, "gb" against initials "GBJD" falls in the partial-initials tier,
     * while "gbjd" falls in the exact one.
     */
    private List<MenuItemBean.ProductBean> getSearchResult(String searchStr) {
        List<MenuItemBean.ProductBean> searchResult = new ArrayList<>();
        Map<String, MenuItemBean.ProductBean> pinyinmatch = new HashMap<>();
        Map<String, MenuItemBean.ProductBean> pinyiallmatch = new HashMap<>();
        Map<String, MenuItemBean.ProductBean> pinyiallmatchfuzzy = new HashMap<>();
        Map<String, MenuItemBean.ProductBean> pinyiallmatchfuzzyfirst = new HashMap<>();

        for (MenuItemBean.ProductBean goodInfo : menuAdapter.getData()) {
            if (goodInfo.getName().contains(searchStr)) {
                searchResult.add(goodInfo);
            } else if (isFirstLettersMatch(goodInfo.getPinyin_first(), searchStr)) {
                // Containment plus equal length means the initials equal the search text, ignoring
                // case.
                if (goodInfo.getPinyin_first().length() == searchStr.length()) {
                    pinyinmatch.put(goodInfo.getId(), goodInfo);
                } else {
                    pinyiallmatchfuzzyfirst.put(goodInfo.getId(), goodInfo);
                }
            } else if (isPinYinMatch(goodInfo.getPinyin(), searchStr)) {
                // Spaces are removed before comparing lengths, in the same way isPinYinMatch
                // strips them before matching.
                if (goodInfo.getPinyin().replace(" ", "").length() == searchStr.length()) {
                    pinyiallmatch.put(goodInfo.getId(), goodInfo);
                } else {
                    pinyiallmatchfuzzy.put(goodInfo.getId(), goodInfo);
                }
            }
        }
        List<MenuItemBean.ProductBean> pinyinmatch1 = new ArrayList<MenuItemBean.ProductBean>(pinyinmatch.values());
        List<MenuItemBean.ProductBean> pinyiallmatch1 = new ArrayList<MenuItemBean.ProductBean>(pinyiallmatch.values());
        List<MenuItemBean.ProductBean> pinyiallmatchfuzzy1 = new ArrayList<MenuItemBean.ProductBean>(pinyiallmatchfuzzy.values());
        List<MenuItemBean.ProductBean> pinyiallmatchfuzzyfirst1 = new ArrayList<MenuItemBean.ProductBean>(pinyiallmatchfuzzyfirst.values());
        searchResult.addAll(pinyinmatch1);
        searchResult.addAll(pinyiallmatch1);
        searchResult.addAll(pinyiallmatchfuzzyfirst1);
        searchResult.addAll(pinyiallmatchfuzzy1);
        return searchResult;
    }

    private boolean isFirstLettersMatch(String firstLetters, String searchStr) {
        if (firstLetters != null && searchStr != null) {
            // A case-insensitive substring test; a null on either side gives false.
            return firstLetters.toUpperCase().contains(searchStr.toUpperCase());
        }
        return false;
    }

    private boolean isPinYinMatch(String pinyin, String searchStr) {
        if (pinyin != null && searchStr != null) {
            // Spaces in the stored pinyin are ignored, so a spaced spelling still matches a search
            // typed without spaces.
            return pinyin.replace(" ", "").toUpperCase().contains(searchStr.toUpperCase());
        }
        return false;
    }

    private String getPinyin(String str) {
        // Pinyin tokens add their spelling and any other token adds its original text, with no
        // separators, and the result is upper-cased. With no tokens the result is an empty string,
        // which matches no non-empty search.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(str);
        StringBuilder pinyinString = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (HanziToPinyin.Token.PINYIN == token.type) {
                    pinyinString.append(token.target);
                } else {
                    pinyinString.append(token.source);
                }
            }
        }
        return pinyinString.toString().toUpperCase();
    }

    /**
     * Initials of a name in upper case, e.g. 宫保鸡丁 gives "GBJD"; other text is kept whole.
     */
    private String getPinyinFirst(String str) {
        StringBuilder initials = new StringBuilder();
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(str)) {
            if (HanziToPinyin.Token.PINYIN == token.type) {
                // Only the first letter of each syllable's spelling is kept, so every Chinese
                // character adds one letter.
                initials.append(token.target.charAt(0));
            } else {
                initials.append(token.source);
            }
        }
        return initials.toString().toUpperCase();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the confirmation page is passed back and closes this screen; any
        // other result keeps the order screen open.
        if (requestCode == REQUEST_CODE_CONFIRM_ORDER) {
            if (resultCode == RESULT_OK) {//下单成功
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public String getAnalysisParam() {
        // For example, a table order reports "{order_from:1}" and a quick order reports
        // "{order_from:2}".
        return "{order_from:" + order_from + "}";
    }

    @Override
    public String getAnalysisUrl() {
        return "http://analytics.example/mjt/ztdc_pageId=429";
    }

    /**
     * 获取二维码
     */
    private void showCode() {
        // The progress indicator is hidden when the request completes. The QR dialog opens only
        // when ret is 1. The table id is sent as a string, and this is reachable only for table
        // orders.
        showProgress("加载中");
        APIService apiService = NetProvider.getInstance().creatApiService();
        QrStrPara qrStrPara = new QrStrPara();
        qrStrPara.setTable_id(tablesBean.getId() + "");
        NetworkObserver.on(apiService.getQrStr(qrStrPara))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    if (response != null) {
                        if (response.getRet() == 1) {
                            CodeDialog.dialogCode(this, response.getData());
                        }
                    }
                });

    }

    /**
     * Carries the table into this screen. The no-argument form leaves it null, which makes the
     * screen run as a quick order, and setTable returns this so calls can be chained.
     */
    public static class PageParams extends IPage.IPageParams {
        private TableInfoBean.TablesBean table;

        public PageParams() {

        }

        public PageParams(TableInfoBean.TablesBean table) {
            this.table = table;
        }

        public TableInfoBean.TablesBean getTable() {
            return table;
        }

        public PageParams setTable(TableInfoBean.TablesBean table) {
            this.table = table;
            return this;
        }
    }
}
