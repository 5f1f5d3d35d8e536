package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.controller.AnalysisTool;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.databinding.ActivitySelectDishBinding;
import com.telbevik.lsez.mine.adapter.SelectDishAdapter;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.bean.CategoryDishListBean;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.MenuGroupListBean;
import com.telbevik.lsez.mine.vm.CategoryViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择菜品: lists the store's dishes that are not in the caller's list yet. Flag 1 (add / edit
 * category) hands the ticked dishes back as the result; flag 3 (a menu group of MenuCuisine) adds
 * them to the group's category on the server.
 */
public class SelectDishActivity extends BaseActivity<SelectDishActivity.PageParams, ActivitySelectDishBinding>
        implements SelectDishAdapter.onDishItemClickListener {

    private SelectDishAdapter mAdapter;
    /** The store's dishes without the ids already present, as last loaded. */
    private final List<DishBean> mDishes = new ArrayList<>();
    private CategoryViewModel mCategoryVm;
    /** Flag 3: the category behind the menu group, found in the category list. */
    private CategoryBean mGroupCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_dish;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.title.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mAdapter = new SelectDishAdapter(this, new ArrayList<>(), getFlag());
        mAdapter.setListener(this);
        dataBinding.dishList.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.dishList.setAdapter(mAdapter);
        dataBinding.searchDishView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDishes();
            }
        });
        dataBinding.saveBtn.setOnClickListener(v -> {
            save();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.templateAdd.setOnClickListener(v -> {
            startActivity(new Intent(this, AddTemplateDishActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.customAdd.setOnClickListener(v -> {
            onAddClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only flag 3 saves to the server, so flag 1 never creates mCategoryVm and never loads the
        // category list.
        if (getFlag() != 3) {
            return;
        }
        // Adding to a group saves its category, which needs the category's name and status.
        mCategoryVm = obtainViewModel(this, CategoryViewModel.class);
        mCategoryVm.loading.observe(this, loading -> {
            if (loading == null) return;
            if (loading) showLoading("加载中...");
            else hideLoading();
        });
        mCategoryVm.categoryList.observe(this, list -> {
            MenuGroupListBean group = pageParams.group;
            if (list == null || group == null) return;
            // The category whose id equals the group id is the group's category. The loop does not
            // stop at a match, so the last matching entry wins.
            for (CategoryBean bean : list) {
                if (bean.getId() != null && bean.getId().equals(group.getId())) {
                    mGroupCategory = bean;
                }
            }
        });
        mCategoryVm.isSaveOrUpdateSuccess.observe(this, result -> {
            if (result == null) return;
            if ((Boolean) result.get("isSuccess")) {
                showToast("添加成功");
                finish();
            } else {
                // On failure, re-enable the button that save() disabled, so the user can try
                // again. On success the page closes.
                dataBinding.saveBtn.setEnabled(true);
            }
        });
        mCategoryVm.loadCategoryList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a dish created from here shows up on return.
        loadDishes();
    }

    private int getFlag() {
        // Without page params the screen behaves as flag 1 and hands the ticked dishes back as the
        // result.
        return pageParams != null ? pageParams.flag : 1;
    }

    private void loadDishes() {
        String storeId = "";
        if (UserModelManager.getInstance().getStoreInfo() != null) {
            storeId = UserModelManager.getInstance().getStoreInfo().getId();
        }
        // A single request is sent and no further pages are fetched. An empty store id is sent as
        // it is.
        APIService.GetDishListPara para = new APIService.GetDishListPara(storeId, 0, 100);
        showProgress("加载中");
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().getDishList(para))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .subscribe(response -> {
                    // Any other ret leaves the list exactly as it was before the reload.
                    if (response.getRet() != 1) {
                        return;
                    }
                    List<DishBean> all = response.getData() != null ? response.getData().getData() : null;
                    List<String> present = pageParams != null ? pageParams.ids : null;
                    mDishes.clear();
                    if (all != null) {
                        for (DishBean dish : all) {
                            // A null id list filters nothing. The constructors turn a null list
                            // into an empty one, so this only happens when pageParams is missing.
                            if (present == null || !present.contains(dish.getId())) {
                                mDishes.add(dish);
                            }
                        }
                    }
                    // The "no dish" page offers template / custom add when the store has no dish at all.
                    boolean hasDish = all != null && !all.isEmpty();
                    dataBinding.layoutDishList.setVisibility(hasDish ? View.VISIBLE : View.GONE);
                    dataBinding.layoutNoDish.setVisibility(hasDish ? View.GONE : View.VISIBLE);
                    showDishes();
                }));
    }

    /**
     * Shows the loaded dishes whose name contains the search text. Ticks are cleared, since the
     * adapter shows every row unticked after a rebind.
     */
    private void showDishes() {
        // The search text is trimmed and matched case-sensitively. An empty key shows every loaded
        // dish.
        String key = dataBinding.searchDishView.getText().toString().trim();
        List<DishBean> shown = new ArrayList<>();
        for (DishBean dish : mDishes) {
            dish.setIschecked(false);
            if (TextUtils.isEmpty(key) || (dish.getName() != null && dish.getName().contains(key))) {
                shown.add(dish);
            }
        }
        mAdapter.setData(shown);
    }

    private void save() {
        // Only rows ticked in the adapter's current, filtered data are saved. Typing or a reload
        // clears the ticks first.
        List<DishBean> selected = mAdapter.getSelectList();
        if (selected.isEmpty()) {
            showToast("请选择菜品");
            return;
        }
        if (getFlag() == 3) {
            // The category list is not loaded yet, or no category matched the group id.
            if (mGroupCategory == null) {
                showToast("未找到该菜单组的分类");
                return;
            }
            List<CategoryDishListBean.ListBean> addList = new ArrayList<>();
            for (DishBean dish : selected) {
                addList.add(CategoryDishListBean.ListBean.build(dish));
            }
            // Disabled while the request runs, so a second tap cannot submit twice.
            dataBinding.saveBtn.setEnabled(false);
            mCategoryVm.saveOrUpdateCategory(mGroupCategory, addList, null, false);
        } else {
            Intent data = new Intent();
            // The selection is copied into an ArrayList because the parcelable extra only accepts
            // that type.
            data.putParcelableArrayListExtra(CategoryModifyActivity.EXTRA_SELECTED_DISHES, new ArrayList<>(selected));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * The add cell and "custom add" create a new dish, as the dish list screen does.
     */
    @Override
    public void onAddClick() {
        DishBean dish = new DishBean();
        if (UserModelManager.getInstance().getStoreInfo() != null) {
            dish.setStore_id(UserModelManager.getInstance().getStoreInfo().getId());
        }
        dish.setDishFormatList(new ArrayList<>());
        Intent intent = new Intent(this, ManageDishEditActivity.class);
        intent.putExtra("DISH_BEAN", dish);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, DishBean dishBean) {
        // In flags 1 and 3 the adapter ticks the row itself.
    }

    @Override
    public String getAnalysisUrl() {
        return AnalysisTool.URL_SelectDishActivity;
    }

    public static class PageParams extends IPage.IPageParams {
        /** 1: pick dishes for a category (result); 3: add dishes to a menu group. */
        public int flag;
        /** Ids of the dishes already present; those are not listed. */
        public ArrayList<String> ids;
        /** Flag 3: the menu group the dishes go to. */
        public MenuGroupListBean group;

        public PageParams(int flag, List<String> ids) {
            this(flag, ids, null);
        }

        public PageParams(int flag, List<String> ids, MenuGroupListBean group) {
            this.flag = flag;
            // The ids are copied, and null becomes an empty list, so later changes to the caller's
            // list do not affect the filter.
            this.ids = ids != null ? new ArrayList<>(ids) : new ArrayList<>();
            this.group = group;
        }
    }
}
