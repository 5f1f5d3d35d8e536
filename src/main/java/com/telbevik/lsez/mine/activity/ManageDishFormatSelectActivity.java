/*
 * Shows the dish formats the view model loads, one row each with name and price, under a toolbar
 * whose buttons both close the page. onCreate starts the load, reads the dish passed under
 * DISH_BEAN, wires the views and subscribes. The first list builds the adapter and later lists
 * replace its data.
 */
package com.telbevik.lsez.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.adapter.CommonAdapter;
import com.telbevik.lsez.common.adapter.ViewHolder;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.databinding.ActivityManageDishFormatBinding;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.DishFormatBean;
import com.telbevik.lsez.mine.vm.ManageDishFormatSelectVM;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 规格选择
 */

public class ManageDishFormatSelectActivity extends BaseActivity<IPage.IPageParams, ActivityManageDishFormatBinding> {

    private ManageDishFormatSelectVM mVm;
    private DishBean dishBean;
    private LinearLayoutManager mLayoutManager;
    private List<DishFormatBean> dishFormatBeanList;

    private CommonAdapter mDishFormatListAdapter;
    public final static String CUR_DISH_FORMAT = "CUR_DISH_FORMAT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is obtained and asked to load before the observers are registered in
        // observeData.
        super.onCreate(savedInstanceState);

        mVm = obtainViewModel(this, ManageDishFormatSelectVM.class);
        mVm.getDishFormat();

        dishBean = getIntent().getParcelableExtra("DISH_BEAN");

        bindViews(savedInstanceState);
        observeData();
    }

    protected void bindViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Closes exactly like the left button, setting no result.
        dataBinding.toolbar.setOnRightClick(v ->{
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mLayoutManager = new LinearLayoutManager(this);
        dataBinding.dishFormatListView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_dish_format;
    }

    private void observeData() {
        // A null value is ignored; true shows a loading indicator with empty text.
        mVm.loading.observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean == true) {
                    showLoading("");
                } else {
                    hideLoading();
                }
            }
        });
        mVm.dishFormatList.observe(this, this::showDishFormatList);
    }

    /**
     * Shows the formats the server offers, name and price per row; null data changes nothing.
     */
    private void showDishFormatList(List<DishFormatBean> list) {
        if (list == null) {
            return;
        }
        // The new list is kept in the field, so a second delivery updates the existing adapter
        // instead of building another.
        dishFormatBeanList = list;
        if (mDishFormatListAdapter == null) {
            mDishFormatListAdapter = new CommonAdapter<DishFormatBean>(this, R.layout.layout_format_list_item, dishFormatBeanList) {
                @Override
                public void convert(ViewHolder holder, DishFormatBean format) {
                    holder.setText(R.id.format_name, format.getName());
                    // The price is prefixed with the yuan sign, so a price of 12 shows as ¥12.
                    holder.setText(R.id.price, "¥" + format.getPrice());
                }
            };
            dataBinding.dishFormatListView.setAdapter(mDishFormatListAdapter);
        } else {
            mDishFormatListAdapter.setDatas(dishFormatBeanList);
            mDishFormatListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
