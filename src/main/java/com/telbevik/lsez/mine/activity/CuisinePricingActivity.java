/*
 * Sets a price for each size of one product in a menu and submits them all as one
 * SaveMenuItemsPara request. initData builds that request from the menu id, the menu group and the
 * RestProductStatusBean in the intent extras, with one size entry per product size priced "0.00".
 * Tapping a row opens a dialog that writes the typed price into that entry, and allCheck recolors
 * Save whenever prices change. Save sends the request only when no entry is still "0.00", and a
 * ret of 1 sets RESULT_OK and closes the screen.
 */
package com.telbevik.lsez.mine.activity;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ConfirmDialog;
import com.telbevik.lsez.mine.adapter.CuisinePricingAdapter;
import com.telbevik.lsez.mine.bean.RestProductStatusBean;
import com.telbevik.lsez.mine.bean.SaveMenuItemsPara;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

//菜品定价
public class CuisinePricingActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {


    @IwUi(R.id.toolbar)
    private CommonTitleView toolbar;
    @IwUi(R.id.tvSave)
    TextView tvSave;
    @IwUi(R.id.tvCuisine)
    TextView tvCuisine;
    @IwUi(R.id.lvCuisine)
    ListView lvCuisine;


     CuisinePricingAdapter cuisinePricingAdapter;
     String menu_id;
     String menu_group;
     RestProductStatusBean restProductStatusBean;
     /**
      * The request being built; each price edit is written into its sizes list, which is then
      * handed to the adapter again.
      */
     SaveMenuItemsPara saveMenuItemsPara;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuisine_pricing;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        toolbar.setOnLeftClick(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Taps on Save go to onClick, which runs allCheck before sending.
        tvSave.setOnClickListener(this);
        cuisinePricingAdapter = new CuisinePricingAdapter(this);
        lvCuisine.setAdapter(cuisinePricingAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // initData uses the adapter and views set up in initViews, so initViews must have run
        // first; the extras menu_id, menu_group and RestProductStatusBean are required, since they
        // are read without null checks.
        menu_id = getIntent().getExtras().getString("menu_id");
        menu_group = getIntent().getExtras().getString("menu_group");
        restProductStatusBean = (RestProductStatusBean) getIntent().getExtras().getSerializable("RestProductStatusBean");

        tvCuisine.setText(restProductStatusBean.getName());
        saveMenuItemsPara = new SaveMenuItemsPara();

        saveMenuItemsPara.setMenu_id(menu_id);
        saveMenuItemsPara.setProduct_id(restProductStatusBean.getSource_id());
        // The sort order is fixed at "0", and the menu group becomes a one-element list.
        saveMenuItemsPara.setSort_seq("0");
        saveMenuItemsPara.setProduct_name(restProductStatusBean.getName());
        saveMenuItemsPara.setRest_product_id(restProductStatusBean.getId());

        SaveMenuItemsPara.ShowStyleBean stylrBean = new SaveMenuItemsPara.ShowStyleBean();
        List<String> list = new ArrayList<>();
        list.add(menu_group);
        stylrBean.setMenu_group(list);

        saveMenuItemsPara.setShow_style(stylrBean);

        List<SaveMenuItemsPara.SizesBean> sizesBeans = new ArrayList<>();
        // Each size starts at "0.00", the value allCheck treats as not yet priced, so Save starts
        // grey; a product with no sizes gives an empty list, which passes allCheck at once.
        for (RestProductStatusBean.SizeBean sizeBean : restProductStatusBean.getSize()) {
            SaveMenuItemsPara.SizesBean sizesBean = new SaveMenuItemsPara.SizesBean();
            sizesBean.setSize_id(sizeBean.getSize_id());
            sizesBean.setSize_name(sizeBean.getSize_name());
            sizesBean.setPrice("0.00");
            sizesBeans.add(sizesBean);
        }


        saveMenuItemsPara.setSizes(sizesBeans);

        // A single fixed menu tag with a hard-coded name and id is attached to every request.
        List<SaveMenuItemsPara.MenuTagsBean> menuTagsBeans = new ArrayList<>();
        SaveMenuItemsPara.MenuTagsBean menuTagsBean = new SaveMenuItemsPara.MenuTagsBean();
        menuTagsBean.setName("餐厅自营");
        menuTagsBean.setId("5b28b83f08269b06e7499193");

        menuTagsBeans.add(menuTagsBean);
        saveMenuItemsPara.setMenu_tags(menuTagsBeans);


        cuisinePricingAdapter.setmList(saveMenuItemsPara.getSizes());
        cuisinePricingAdapter.notifyDataSetChanged();
        // Sets the first Save color from the starting prices.
        allCheck();
        lvCuisine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showConfirm(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


    }

    private void showConfirm(final int pos) {
        final com.telbevik.lsez.common.widget.ConfirmDialog confirmDialog = new com.telbevik.lsez.common.widget.ConfirmDialog(this, R.layout.dialog_confirm_solid_white_radius_14dp);
        confirmDialog.setShowEditBox(true);
        confirmDialog.setTitle("请输入价格");
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText("确定");
        // The box is filled with the row's current price and limited to decimal number input.
        confirmDialog.getEditText().setText(saveMenuItemsPara.getSizes().get(pos).getPrice());
        confirmDialog.getEditText().setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        confirmDialog.setOnRightClickListener(new com.telbevik.lsez.common.widget.ConfirmDialog.OnRightClickListener() {

            @Override
            public void onRightClick(View rightButton) {


                // A non-empty entry is stored exactly as typed, then the list is handed back to
                // the adapter and Save is recolored; an empty entry only shows a toast. The dialog
                // closes in both cases.
                if (!TextUtils.isEmpty(confirmDialog.getEditText().getText().toString())) {
                    saveMenuItemsPara.getSizes().get(pos).setPrice(confirmDialog.getEditText().getText().toString());
                    cuisinePricingAdapter.setmList(saveMenuItemsPara.getSizes());
                    cuisinePricingAdapter.notifyDataSetChanged();
                    allCheck();
                } else {
                    showToast("价格不能为空");
                }


                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    private void saveMenuItems() {
        // The progress indicator is hidden in doOnComplete, once the request stream completes.
        showProgress("加载中");

        com.telbevik.lsez.common.network.NetworkObserver.on(NetProvider.getInstance().creatApiService()
                .saveMenuItems(saveMenuItemsPara))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgress();
                    }
                })
                .subscribe(response -> {

                    // Only ret 1 sets RESULT_OK and closes the screen; any other ret leaves it
                    // open with the prices kept.
                    if (response.getRet() == 1) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                });


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvSave:
                // Save stays clickable whatever its color, so this check is what stops a request
                // while a size is still unpriced.
                if (allCheck()) {

                    saveMenuItems();
                }
                break;


        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stops at the first size whose price is exactly the text "0.00", and only that exact text
     * counts as unpriced. The result is returned and also sets Save's color, color_tab_selected
     * when every size passes and color_999999 otherwise.
     */
    private boolean allCheck() {
        boolean pass = true;
        for (SaveMenuItemsPara.SizesBean sizesBean : cuisinePricingAdapter.getmList()) {
            if (sizesBean.getPrice().equals("0.00")) {
                pass = false;
                break;
            }
        }

        if (pass) {
            tvSave.setBackgroundColor(getResources().getColor(R.color.color_tab_selected));
        } else {
            tvSave.setBackgroundColor(getResources().getColor(R.color.color_999999));
        }

        return pass;
    }
}
