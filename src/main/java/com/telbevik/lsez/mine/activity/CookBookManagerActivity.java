/*
 * Shows the cook books loaded by CookBookViewModel and lets the user add, edit, enable, disable or
 * open one. The list is reloaded on every onResume, so a book saved in CookBookDetailsActivity
 * appears once that screen finishes. Each new list is diffed against mData and the result is
 * dispatched to the adapter, while enable and disable results change the status of the matching
 * item in place. Add and edit both open CookBookDetailsActivity with a mode extra of 1 or 2, and
 * edit also passes the clicked book.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.common.utils.ObjectUtils;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.databinding.ActivityCookBookManagerBinding;
import com.telbevik.lsez.mine.adapter.CookBookListAdapter;
import com.telbevik.lsez.mine.bean.CookBookBean;
import com.telbevik.lsez.mine.diffutil.CookBookDiffCallback;
import com.telbevik.lsez.mine.vm.CookBookViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class CookBookManagerActivity extends BaseActivity<IPage.IPageParams, ActivityCookBookManagerBinding>
        implements CookBookListAdapter.OnModifyClickListener, CookBookListAdapter.OnItemClickListener, CookBookListAdapter.OnDisableClickListener, CookBookListAdapter.OnEnableClickListener {

    /**
     * Key shared with CookBookDetailsActivity for the book passed in the intent and kept in that
     * screen's saved state.
     */
    public static final String KEY_COOK_BOOK = "extra_cook_book";
    //菜单id
    public static final String KEY_BOOK_ID = "extra_id";

    //数据源
    private List<CookBookBean> mData = new ArrayList<>();
    //点击的哪一项
    private CookBookBean mClickedItem;
    private CookBookViewModel mVm;
    //适配器
    private CookBookListAdapter mAdapter;

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cook_book_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVm = obtainViewModel(this, CookBookViewModel.class);

        dataBinding.toolbar.setOnRightClick(v -> {
            goDetails(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dataBinding.toolbar.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        initRv();

        observeData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not only in onCreate, refreshes the list each time the user comes
        // back from the details screen or the menu screen.
        loadData();
    }

    private void initRv() {
        // mData is handed to the adapter here and afterwards only cleared and refilled, never
        // replaced by a new list.
        mAdapter = new CookBookListAdapter(mData);
        mAdapter.setOnDisableClickListener(this);
        mAdapter.setOnEnableClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnModifyClickListener(this);
        dataBinding.rv.setAdapter(mAdapter);
        dataBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rv.setItemAnimator(new DefaultItemAnimator());
    }

    private void observeData() {
        mVm.toast.observe(this, this::showToast);
        mVm.loading.observe(this, (isShow) -> {
            Log.e("ViewModel", "loading: " + isShow);
            if (isShow != null) {
                if (isShow) {
                    showLoading("加载中...");
                } else {
                    hideLoading();
                }
            }
        });
        // The diff between the new list and the current mData is computed inside the Observable
        // composed with ScheduleTranformer. mData must still hold the old rows during that step,
        // and it is swapped to the new rows just before dispatchUpdatesTo so the adapter's
        // positions match the updates. A null list is ignored.
        mVm.cookBookList.observe(this, data -> {
            if (ObjectUtils.checkNonNull(data)) {
                addDisposable(
                        Observable.create((ObservableEmitter<DiffUtil.DiffResult> e) -> {
                            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CookBookDiffCallback(data, mData));
                            e.onNext(result);
                        }).compose(new ScheduleTranformer<>())
                                .subscribe(result -> {
                                    mData.clear();
                                    mData.addAll(data);

                                    result.dispatchUpdatesTo(mAdapter);
                                })
                );
            }
        });
        mVm.enableId.observe(this, data -> {
            if (!TextUtils.isEmpty(data)) {
                // Finds the book by id in mData and sets status 1 locally, so the row updates
                // without a reload; an empty id, or one not in mData, changes nothing.
                CookBookBean book = mVm.getCookBookById(mData, data);
                if (book != null) {
                    book.setStatus(1);
                    mAdapter.notifyDataSetChanged();
                }
            }
            SensorsDataAutoTrackHelper.trackTabHost(data);
        });

        mVm.disableId.observe(this, data -> {
            if (!TextUtils.isEmpty(data)) {
                // Same lookup as for enable, but the status is set to -1.
                CookBookBean book = mVm.getCookBookById(mData, data);

                if (book != null) {
                    book.setStatus(-1);

                    mAdapter.notifyDataSetChanged();
                }
            }
            SensorsDataAutoTrackHelper.trackTabHost(data);
        });
    }

    //加载数据
    private void loadData() {
        mVm.getCookBookList();
    }

    /**
     * 去详情界面
     */
    private void goDetails(@Constants.MODIFY_TYPE int type) {
        Intent intent = new Intent(this, CookBookDetailsActivity.class);
        intent.putExtra("key_modify_type", type);
        // Only editing passes a book; in add mode the details screen starts from a new bean.
        if (type == 2) {
            //传对象
            intent.putExtra(KEY_COOK_BOOK, mClickedItem);
        }
        startActivity(intent);
    }

    @Override
    public void onModify(CookBookBean data) {
        // Kept so that goDetails can attach it to the edit intent.
        mClickedItem = data;
        goDetails(2);
    }

    @Override
    public void onEnable(CookBookBean data) {
        // Only the id goes to the view model; the row changes once enableId reports that id back.
        mVm.enable(data.getId());
    }

    @Override
    public void onDisable(CookBookBean data) {
        // The row's status changes only when disableId reports this id back.
        mVm.disable(data.getId());
    }

    @Override
    public void onItemClick(CookBookBean data) {
        mClickedItem = data;
        Intent intent = new Intent(this, MenuCuisineActivity.class);
        // Only the book's id is passed to the menu screen, not the book itself.
        intent.putExtra(KEY_BOOK_ID, data.getId());
        startActivity(intent);
    }
}
