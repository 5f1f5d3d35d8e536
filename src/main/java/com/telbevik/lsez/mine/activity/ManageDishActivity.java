/*
 * Lists the current store's dishes and opens the edit page for a new or an existing dish. The view
 * model loads the list on every resume, and observers in observeData drive the loading indicator
 * and the list. The first non-empty list creates the adapter and later ones swap its data. Toolbar
 * right, the empty-state prompt and the template button lead to adding dishes.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.adapter.CommonAdapter;
import com.telbevik.lsez.common.adapter.ViewHolder;
import com.telbevik.lsez.common.adapter.recyclerview.OnItemClickListener;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.databinding.ActivityManageDishBinding;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.DishListBean;
import com.telbevik.lsez.mine.vm.ManageDishVM;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ManageDishActivity extends BaseActivity<IPage.IPageParams, ActivityManageDishBinding> {

    private ManageDishVM mVm;
    private LinearLayoutManager mLayoutManager;
    private List<DishBean> mDishData;

    private CommonAdapter mDishListAdapter;

    /**
     * Only reports the click to analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model must exist before bindViews and observeData, which use mVm and its data.
        mVm = obtainViewModel(this, ManageDishVM.class);

        bindViews(savedInstanceState);
        observeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to an empty store id when no store info is held.
        String storeId = "";
        if (UserModelManager.getInstance().getStoreInfo() != null) {
            storeId = UserModelManager.getInstance().getStoreInfo().getId();
        }
        //加载菜品列表
        APIService.GetDishListPara para = new APIService.GetDishListPara(storeId, 0, 100);
        mVm.getDishList(para);
    }

    protected void bindViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        dataBinding.toolbar.setOnRightClick(v -> {
            addDishClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mLayoutManager = new LinearLayoutManager(this);
        dataBinding.dishListView.setLayoutManager(mLayoutManager);
        dataBinding.clickToAdd.setOnClickListener(v -> {
            addDishClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 从菜品库添加
        findViewById(R.id.add_from_template).setOnClickListener(v -> {
            startActivity(new Intent(this, AddTemplateDishActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Opens the edit page with a new dish already tied to the current store and holding an empty
     * format list. The edit page gets it under the same DISH_BEAN key used when opening an
     * existing dish.
     */
    private void addDishClick(View view) {
        Intent intent = new Intent(this, ManageDishEditActivity.class);
        DishBean dish = new DishBean();

        String storeId = "";
        if (UserModelManager.getInstance().getStoreInfo() != null) {
            storeId = UserModelManager.getInstance().getStoreInfo().getId();
        }
        dish.setStore_id(storeId);
        dish.setDishFormatList(new ArrayList<>());
        intent.putExtra("DISH_BEAN", dish);
        startActivity(intent);
    }

    private void observeData() {
        // A null value is ignored and leaves the loading state unchanged.
        mVm.loading.observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    showLoading("加载中...");
                } else {
                    hideLoading();
                }
            }
        });

        mVm.dishList.observe(this, dishListBean -> showDishList(dishListBean));
    }

    private void showDishList(DishListBean dishListBean) {
        // A null or empty result returns early, so the views keep whatever they showed before, the
        // empty state or the last list.
        if (dishListBean == null) {
            return;
        }
        List<DishBean> dishData = dishListBean.getData();

        if (dishData == null || dishData.isEmpty()) {
            return;
        } else {
            mDishData = dishData;
            dataBinding.dishListView.setVisibility(View.VISIBLE);
            dataBinding.noDish.setVisibility(View.GONE);
            dataBinding.clickToAdd.setVisibility(View.GONE);
        }

        //菜品列表
        if (mDishListAdapter == null) {
            // Built once on the first non-empty load; later loads reuse it through setDatas and
            // notifyDataSetChanged.
            mDishListAdapter = new CommonAdapter<DishBean>(this, R.layout.layout_dish_manage_list_item, mDishData) {
                @Override
                public void convert(ViewHolder holder, DishBean dish) {
                    showDishListItem(holder, dish);
                }
            };
            mDishListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                    // Reads from the field, which is replaced on each non-empty load, so the index matches
                    // the data just set.
                    goDishDetail(mDishData.get(i));
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                    // Returning false does not consume the long press.
                    return false;
                }
            });
            dataBinding.dishListView.setAdapter(mDishListAdapter);
        } else {
            mDishListAdapter.setDatas(mDishData);
            mDishListAdapter.notifyDataSetChanged();
        }
    }

    private void goDishDetail(DishBean dish) {
        Intent intent = new Intent(this, ManageDishEditActivity.class);
        intent.putExtra("DISH_BEAN", dish);
        startActivity(intent);
    }

    private void showDishListItem(ViewHolder holder, DishBean dish) {
        holder.setText(R.id.dish_item_name, dish.getName());
        holder.setText(R.id.dish_item_format, getDishFormat(dish));
    }

    private String getDishFormat(DishBean dish) {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_dish;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
