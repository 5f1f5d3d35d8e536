/*
 * Shows sell-out dishes in two modes chosen by PageParams: the list of sold-out dishes, or a
 * picker of dishes still on sale. loadData fetches dish groups and flattens them into items as
 * alternating group headers and dish rows. checkItemsLength then drops empty groups, and the list
 * goes to SellOutListAdapter. Tapping a dish row toggles its sold-out state on the server and
 * redraws that row. In list mode the title's right button opens this page as a picker for a
 * result, and a RESULT_OK from it clears items and reloads.
 */
package com.telbevik.lsez.sellout.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.base.ListBaseData;
import com.telbevik.lsez.sellout.adapter.SellOutListAdapter;
import com.telbevik.lsez.sellout.bean.SellOutDishGroupData;
import com.telbevik.lsez.sellout.bean.SellOutDishParam;
import com.telbevik.lsez.sellout.widget.SellOutDishGroupItemView;
import com.telbevik.lsez.sellout.widget.SellOutDishItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 沽清管理列表
 */
public class SellOutListActivity extends BaseActivity<SellOutListActivity.PageParams,ViewDataBinding> {
    @IwUi(R.id.title_view)
    private CommonTitleView titleView;
    @IwUi(R.id.sell_out_dishes_view) // 沽清商品列表
    private RecyclerView sellOutDishesView;

    /**
     * One service per activity instance, used both to fetch the list and to set or cancel sold-out
     * dishes.
     */
    private APIService apiService = NetProvider.getInstance().creatApiService();

    private SellOutListAdapter adapter;

    /**
     * Matched in onActivityResult to tell the picker's result apart.
     */
    private final static int REQUEST_CODE_CHOOSE_SET_OUT_DISH = 1000;

    private boolean chooseSellOutDish; // 标记Activity启动意图,是否选择沽清商品(false: 沽清列表)

    /**
     * Set only after a successful toggle in sellOutDish; finish reads it to decide whether to
     * report RESULT_OK.
     */
    private boolean sellOutDishModified; // 沽清商品是否存在修改

    /**
     * loadData only appends, so callers must clear it before reloading. The same list is passed to
     * adapter.setData and searched with indexOf in sellOutDish.
     */
    private List<ListBaseData> items = new ArrayList<>(); // 列表项集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_out_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without page params chooseSellOutDish stays false, so the page opens in list mode.
        if (pageParams != null) {
            this.chooseSellOutDish = pageParams.isChooseSellOutDish();
        }
        // Goes through the finish override, so a picker with changes still returns RESULT_OK when
        // closed here.
        titleView.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (chooseSellOutDish) {
            titleView.setTitle("选择沽清商品");
            titleView.hideRightText();
        } else {
            // Stores PageParams(true) on the sellOutList page entry before starting the page for a
            // result, so the started page is asked to run as a picker.
            titleView.setOnRightClick((view) -> {
                IPage.PageName.sellOutList.pageParam = new PageParams(true);
                appStartPageForResult(IPage.PageName.sellOutList, REQUEST_CODE_CHOOSE_SET_OUT_DISH);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        sellOutDishesView.setLayoutManager(new LinearLayoutManager(this));
        // Dish rows get their click listener as they attach, and header rows get none. A recycled
        // row is rebound on each attach, and the tap reads the row's current data.
        sellOutDishesView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (view instanceof SellOutDishItemView) {
                    view.setOnClickListener((v) -> {
                        sellOutDish(((SellOutDishItemView) v));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        adapter = new SellOutListAdapter(this);
        sellOutDishesView.setAdapter(adapter);
    }

    private void genFakeData() {
        for (int i = 0; i < 3; i++) {
        }
        for (int i = 0; i < 5; i++) {
        }
        for (int i = 0; i < 4; i++) {
        }

        adapter.setData(items);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        // estimate is 0 in picker mode (dishes on sale) and 1 in list mode (sold-out dishes); the
        // response is handled on the main thread.
        NetworkObserver.on(apiService.getSellOutDishes(new SellOutDishParam(chooseSellOutDish ? 0 : 1)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // Needs ret 1 and at least one group; otherwise the same "none" toast as an
                    // empty list is shown and the failure is logged.
                    if (response.getRet() == 1 && response.getData() != null && response.getData().size() > 0) {
                        for (SellOutDishGroupData data : response.getData()) { // 分组
                            // The header is added even when the group has no products;
                            // checkItemsLength removes such headers afterwards.
                            items.add(new SellOutDishGroupItemView.Data(data));
                            if (data.getProducts() == null) {
                                continue;
                            }
                            for (SellOutDishGroupData.Product product : data.getProducts()) {
                                // The URL is img_host, a slash, then pic; host h with pic a.png
                                // gives h/a.png. A null part is concatenated as the text "null".
                                product.setPicUrl(data.getImg_host() + "/" + product.getPic());
                                // The list shows sold-out dishes, the picker dishes still on sale.
                                items.add(new SellOutDishItemView.Data(product, !chooseSellOutDish));
                            }
                        }
                        // Drops groups without dishes; toasts when none is left.
                        checkItemsLength(chooseSellOutDish ? R.string.dish_to_be_sell_out_none : R.string.dish_have_sold_out_none);
                        adapter.setData(items);
                    } else {
                        // A response with ret other than 1 also lands here, so a failed request
                        // looks like an empty list.
                        showToast(chooseSellOutDish ? R.string.dish_to_be_sell_out_none : R.string.dish_have_sold_out_none);
                        LogUtils.e("获取沽清列表失败！");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the list-mode page reloads, and only when the picker reported changes; items is
        // cleared first because loadData appends.
        if (requestCode == REQUEST_CODE_CHOOSE_SET_OUT_DISH && !chooseSellOutDish && resultCode == RESULT_OK) {
            items.clear();
            loadData();
        }
    }

    /**
     * 检测items有效长度
     *
     * @param messageRes 提示语resId
     */
    private void checkItemsLength(int messageRes) {
        // Walks a copy from the end so removals from items don't disturb the walk. countDish
        // counts dish rows seen after each header. For [G1, D1, G2, G3, D2]: D2 makes 1, G3 is
        // kept and resets to 0, G2 sees 0 and is removed, D1 makes 1, and G1 is kept.
        List<ListBaseData> temp = new ArrayList<>(items);
        int length = temp.size();
        int countDish = 0;
        while (--length >= 0) {
            if (temp.get(length) instanceof SellOutDishGroupItemView.Data) {
                if (countDish == 0) {
                    items.remove(temp.get(length));
                    continue;
                }
                countDish = 0;
            } else {
                countDish += 1;
            }
        }
        // The toast shows only when every group was empty, since a surviving dish keeps its
        // header.
        if (items.size() == 0) {
            showToast(messageRes);
        }
    }

    private void sellOutDish(SellOutDishItemView itemView) {
        SellOutDishItemView.Data data = itemView.getData();
        if (data == null) {
            return;
        }
        // The set holds just the tapped dish, because the request parameter takes a set of ids.
        Set<String> ids = new HashSet<>();
        ids.add(data.getRawData().getId());
        SellOutDishParam param = new SellOutDishParam(ids);
        // A tap toggles the dish: one on sale is sold out, a sold-out one goes back on sale.
        boolean soldOut = !data.isSoldOut();
        // Sends the set request when the dish is to be sold out and the cancel request when it
        // goes back on sale.
        NetworkObserver.on(soldOut ? apiService.setSellOutDishes(param) : apiService.cancelSellOutDishes(param))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.getRet() == 1) {
                        // On a failed response nothing changes and no toast is shown.
                        sellOutDishModified = true;
                        data.setSoldOut(soldOut);
                        // The row view may show another item by now, so the row is redrawn by position.
                        int position = items.indexOf(data);
                        // indexOf gives -1 when items was reloaded and no longer holds this data;
                        // then no row is redrawn.
                        if (position >= 0) {
                            adapter.notifyItemChanged(position);
                        }
                        showToast(soldOut ? "沽清成功！" : "取消沽清成功！");
                    }
                });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only reports the click to analytics; row clicks are handled by the listeners set in
        // initViews.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // Only a picker that toggled at least one dish reports RESULT_OK; the list page then
        // reloads in onActivityResult.
        if (chooseSellOutDish && sellOutDishModified) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Carries the mode through IPage.PageName.pageParam; the setter returns this for chaining.
     */
    public static class PageParams extends IPage.IPageParams {
        private boolean chooseSellOutDish;

        public PageParams(boolean chooseSellOutDish) {
            this.chooseSellOutDish = chooseSellOutDish;
        }

        public boolean isChooseSellOutDish() {
            return chooseSellOutDish;
        }

        public PageParams setChooseSellOutDish(boolean chooseSellOutDish) {
            this.chooseSellOutDish = chooseSellOutDish;
            return this;
        }
    }
}
