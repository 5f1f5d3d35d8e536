/*
 * Lets the user edit the list of formats (each with a name and a price) of a dish received under
 * the "DISH_BEAN" intent extra, then hands the edited list back through an EventBus
 * AddModelsEvent. The adapter shows the format list taken from that dish. Delete, add, rename and
 * reprice actions all go through showConfirm's dialog, which changes the adapter's list, refreshes
 * it and reruns allCheck. allCheck turns the save button grey while any entry lacks a name or
 * price, and saving posts and finishes only when it passes. initViews must run before initData,
 * because the adapter that initData wires up is created there.
 */
package com.telbevik.lsez.mine.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ConfirmDialog;
import com.telbevik.lsez.mine.adapter.AddModelsAdapter;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.DishFormatBean;
import com.telbevik.lsez.mine.event.AddModelsEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddModelsActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    @IwUi(R.id.toolbar)
    private CommonTitleView toolbar;
    @IwUi(R.id.lvCuisine)
    ListView lvCuisine;
    @IwUi(R.id.tvSave)
    TextView tvSave;
    TextView addModels;

    AddModelsAdapter addModelsAdapter;
    DishBean dishBean;
    List<DishFormatBean> addModelsBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_models;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        // The starting screen must supply a DishBean under "DISH_BEAN", because the format list is
        // read from it straight away.
        dishBean =  getIntent().getParcelableExtra("DISH_BEAN");
        addModelsBeanList=dishBean.getDishFormatList();

        toolbar.setOnLeftClick(v -> {
            finish();
        });
        tvSave.setOnClickListener(this);
        addModelsAdapter = new AddModelsAdapter(this);
        addModelsAdapter.setmList(addModelsBeanList);

        // The footer holds the add-format button. It is added before setAdapter, which older
        // ListView versions require for footers.
        View footerView = LayoutInflater.from(this).inflate(R.layout.lv_footer, null);
        lvCuisine.addFooterView(footerView);
        lvCuisine.setAdapter(addModelsAdapter);

        addModels = (TextView) footerView.findViewById(R.id.addModels);
        addModels.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // edtSize and edtPrice rerun allCheck, so the save button's colour follows each edit made
        // inside a row.
        addModelsAdapter.setOnDeleteClickListener(new AddModelsAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                showConfirm(0, "确认删除规格吗", "取消", "确认", position);
            }

            @Override
            public void edtSize(int position) {
                allCheck();
            }

            @Override
            public void edtPrice(int position) {
                allCheck();
            }


        });


        // Sets the save button's colour for the list as it arrives, before any edit is made.
        allCheck();

    }

    /**
     * 0 删除规格 1 编辑名称 2 编辑价格 3 添加规格
     */

    private void showConfirm(int index, String title, String left, String right, int pos) {
        // Only actions 1 and 2 show the edit box, because only they read typed text. For example,
        // index 2 with pos 1 stores the typed text as the price of the second entry.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.layout.dialog_confirm_solid_white_radius_14dp);

        if (index == 0 || index == 3) {
            confirmDialog.setShowEditBox(false);
        } else {
            confirmDialog.setShowEditBox(true);
        }
        confirmDialog.setTitle(title);
        confirmDialog.setLeftText(left);
        confirmDialog.setRightText(right);

        confirmDialog.setOnRightClickListener(new ConfirmDialog.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {


                if (index == 0) {
                    // Removing shifts every later entry down one place, so positions from earlier
                    // clicks no longer line up after this.
                    addModelsAdapter.getmList().remove(pos);
                    addModelsAdapter.notifyDataSetChanged();
                    allCheck();
                } else if (index == 1) {
                    // Empty input only shows a toast and leaves the entry unchanged, but the
                    // dialog is still dismissed below.
                    if (!TextUtils.isEmpty(confirmDialog.getEditText().getText().toString())) {
                        addModelsAdapter.getmList().get(pos).setName(confirmDialog.getEditText().getText().toString());
                        addModelsAdapter.notifyDataSetChanged();
                        allCheck();
                    } else {
                        showToast("名称不能为空");
                    }
                } else if (index == 2) {
                    if (!TextUtils.isEmpty(confirmDialog.getEditText().getText().toString())) {
                        addModelsAdapter.getmList().get(pos).setPrice(confirmDialog.getEditText().getText().toString());
                        addModelsAdapter.notifyDataSetChanged();
                        allCheck();
                    } else {
                        showToast("价格不能为空");
                    }

                } else if (index == 3) {
                    DishFormatBean dishFormatBean = new DishFormatBean();
                    // With no list yet, a new one is created. Otherwise the new blank entry is
                    // appended to the adapter's own list, which is then set on the adapter again.
                    if (addModelsAdapter.getmList() == null) {
                        addModelsBeanList = new ArrayList<>();

                    } else {

                        addModelsBeanList = addModelsAdapter.getmList();


                    }

                    addModelsBeanList.add(dishFormatBean);
                    addModelsAdapter.setmList(addModelsBeanList);
                    addModelsAdapter.notifyDataSetChanged();
                    allCheck();
                }
                // The dialog closes on every right-button click, even after an empty-input toast.
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addModels:

                // pos is not used by the add action, so 0 is only a placeholder argument.
                showConfirm(3, "确认添加规格吗", "取消", "确认", 0);
                break;
            case R.id.tvSave:

                // Saving is refused while allCheck fails. The adapter's current list is posted
                // before the screen closes.
                if (allCheck()) {
                    EventBus.getDefault().post(new AddModelsEvent(addModelsAdapter.getmList()));
                    finish();
                }
                break;
        }


    }


    public boolean allCheck() {

        // A null or empty list counts as valid and enables saving. With entries (A, 10) and ("",
        // 5), the second entry fails, so the button turns grey and the method returns false.
        if (addModelsAdapter.getmList() != null && addModelsAdapter.getmList().size() > 0) {
            for (DishFormatBean bean : addModelsAdapter.getmList()) {

                if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getPrice())) {

                    tvSave.setBackgroundColor(getResources().getColor(R.color.color_999999));
                    return false;
                }
            }
            tvSave.setBackgroundColor(getResources().getColor(R.color.color_tab_selected));
            return true;
        } else {
            tvSave.setBackgroundColor(getResources().getColor(R.color.color_tab_selected));
            return true;
        }


    }


}
