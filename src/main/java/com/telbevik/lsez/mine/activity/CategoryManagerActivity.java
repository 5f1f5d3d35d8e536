/*
 * Lists categories from CategoryViewModel, lets the user reorder them by dragging and save the new
 * order, and opens CategoryModifyActivity to create or edit one. The list reloads on every
 * onResume, so changes made on the modify page appear when the user returns. LiveData observers
 * drive the loading dialog and the switch between the list and the empty view. They also drive the
 * save button, which appears after a move and hides after a successful sort.
 */
package com.telbevik.lsez.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.listener.OnItemClickListener;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.widget.drag.OnStartDragListener;
import com.telbevik.lsez.common.widget.drag.SimpleItemTouchHelperCallback;
import com.telbevik.lsez.databinding.ActivityCategoryManagerBinding;
import com.telbevik.lsez.mine.adapter.CategoryAdapter;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.vm.CategoryViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryManagerActivity extends BaseActivity<IPage.IPageParams, ActivityCategoryManagerBinding> implements OnStartDragListener,
        OnItemClickListener<CategoryBean>, CategoryAdapter.OnItemMoveListener{

    /**
     * The adapter holds this same list, so updates clear and refill it in place and then notify
     * the adapter.
     */
    private List<CategoryBean> mData = new ArrayList<>();
    private CategoryAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private CategoryViewModel mVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        // The ViewModel is obtained before observeData, which subscribes to its LiveData, and
        // before any click can reach the save listener.
        mVm = obtainViewModel(this, CategoryViewModel.class);
        initViews(savedInstanceState);
        observeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate covers both the first display and each return from
        // the modify page.
        loadData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        dataBinding.tvCreateCategory.setOnClickListener((v)-> {
            goNext(1, new CategoryBean());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.tvSave.setOnClickListener((v)-> {
            // filterIds maps the current order of mData to ids, then categorySort sends them. The
            // subscription is handed to addDisposable.
            addDisposable(mVm.filterIds(mData)
                    .subscribe(ids-> mVm.categorySort(ids)));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mAdapter = new CategoryAdapter(mData);
        mAdapter.setOnStartDragListener(this);
        mAdapter.setOnItemMoveListener(this);
        mAdapter.setOnItemClickListener(this);

        dataBinding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        dataBinding.rvCategories.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rvCategories.setAdapter(mAdapter);

        // Long-press drag and swipe are both off, so a drag starts only through onStartDrag from
        // the adapter, and items cannot be swiped away.
        SimpleItemTouchHelperCallback.DragSwipeSwitch swipeSwitch = new SimpleItemTouchHelperCallback.DragSwipeSwitch() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }
        };
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(mAdapter, swipeSwitch);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(dataBinding.rvCategories);
    }

    private void observeData() {
        mVm.loading.observe(this, isLoading-> {
            if (isLoading == null) return;
            if (isLoading) {
                showLoading("加载中...");
            } else {
                hideLoading();
            }
        });
        mVm.categoryList.observe(this, categories-> {
            // A list that passes ObjectUtils.checkNonNull replaces mData. Otherwise mData is
            // emptied and the empty group is shown instead of the list.
            if (ObjectUtils.checkNonNull(categories)) {
                dataBinding.groupEmpty.setVisibility(View.GONE);
                dataBinding.rvCategories.setVisibility(View.VISIBLE);
                mData.clear();
                mData.addAll(categories);
                mAdapter.notifyDataSetChanged();
            } else {
                dataBinding.groupEmpty.setVisibility(View.VISIBLE);
                dataBinding.rvCategories.setVisibility(View.GONE);
                mData.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
        // Only a true value shows the success toast and hides the save button.
        mVm.isSortSuccess.observe(this, aBoolean-> {
            if (aBoolean == null || !aBoolean) return;
            showToast("保存成功");
            dataBinding.tvSave.setVisibility(View.GONE);
        });
    }

    private void loadData() {
        mVm.loadCategoryList();
    }

    private void initToolbar() {
        dataBinding.toolbar.setOnLeftClick(v-> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dataBinding.toolbar.setOnRightClick(v-> {
            goNext(1, new CategoryBean());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Types 1 and 2 build the same Param and differ only in modifyType. Type 1 comes from the
     * create buttons with a blank CategoryBean, and type 2 from a tapped item. Any other value
     * does nothing.
     */
    private void goNext(@Constants.MODIFY_TYPE int type, @Nullable CategoryBean categoryBean) {
        switch (type) {
            case 1: {
                CategoryModifyActivity.Param param = new CategoryModifyActivity.Param();
                param.modifyType = type;
                param.categoryBean = categoryBean;
                // The parameters travel in the page enum's static pageParam field, which must be
                // set before appStartPage.
                IPage.PageName.categoryModify.pageParam = param;
                appStartPage(IPage.PageName.categoryModify);
                break;
            }
            case 2: {
                CategoryModifyActivity.Param param = new CategoryModifyActivity.Param();
                param.modifyType = type;
                param.categoryBean = categoryBean;
                IPage.PageName.categoryModify.pageParam = param;
                appStartPage(IPage.PageName.categoryModify);
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_manager;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // With long-press drag disabled, this is the only path that starts a drag.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemClick(View view, CategoryBean bean, int position) {
        goNext(2, bean);
    }

    @Override
    public void onItemMove() {
        // Any move shows the save button, and the new order is not sent until it is tapped.
        dataBinding.tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.example/mjt/flgl_pageId=440";
    }
}
