/*
 * Lets the user tick which of the store's other dishes serve as add-ons for the dish being edited.
 * initViews reads that dish from the intent and wires the list and the save button. initData
 * fetches the store's dishes, and showCharges turns them into AdditionalBean rows with the dish's
 * current add-ons already ticked. save posts the ticked rows in a ChargeEvent and closes.
 * showCharges relies on mDishBean, read in initViews, to skip the dish itself and to tick its
 * existing add-ons.
 */
package com.telbevik.lsez.mine.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.controller.AnalysisTool;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.mine.adapter.ChargeAdapter;
import com.telbevik.lsez.mine.bean.AdditionalBean;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.event.ChargeEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 加料配菜: ManageDishEditActivity opens it with type 2 to pick the add-ons of the dish passed as
 * "DISH_BEAN". The candidates are the store's other dishes; the ticked ones go back through
 * ChargeEvent on save.
 */
public class ChargeActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    @IwUi(R.id.toolbar)
    private CommonTitleView toolbar;
    @IwUi(R.id.lvCharge)
    private ListView lvCharge;
    @IwUi(R.id.tvChargeEmpty)
    private TextView tvChargeEmpty;
    @IwUi(R.id.tvSave)
    private TextView tvSave;

    /**
     * The dish being edited, taken from the intent. When it is null, every fetched dish becomes a
     * candidate and none is ticked.
     */
    private DishBean mDishBean;
    private ChargeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mDishBean = getIntent().getParcelableExtra("DISH_BEAN");
        toolbar.setOnLeftClick(v -> finish());

        mAdapter = new ChargeAdapter(this);
        mAdapter.setCheckBox(true);
        lvCharge.setAdapter(mAdapter);
        // A tap flips the row's own bean, so the tick lives in the adapter's list that save later
        // reads. The whole list is then redrawn to show it.
        lvCharge.setOnItemClickListener((parent, view, position, id) -> {
            AdditionalBean bean = mAdapter.getmList().get(position);
            bean.setSelect(!bean.isSelect());
            mAdapter.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
        tvSave.setOnClickListener(v -> {
            save();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getDishList();
    }

    @Override
    public String getAnalysisUrl() {
        return AnalysisTool.URL_ChargeActivity;
    }

    private void getDishList() {
        String storeId = "";
        if (UserModelManager.getInstance().getStoreInfo() != null) {
            storeId = UserModelManager.getInstance().getStoreInfo().getId();
        }
        showProgress("加载中");
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService()
                .getDishList(new APIService.GetDishListPara(storeId, 0, 100)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(res -> {
                    // Only a ret of 1 with data reaches showCharges. Any other answer leaves the
                    // rows as they were.
                    if (res.getRet() == 1 && res.getData() != null) {
                        showCharges(res.getData().getData());
                    }
                }));
    }

    /**
     * Every dish but the one being edited is a candidate; those already among its add-ons are
     * ticked.
     */
    private void showCharges(List<DishBean> dishes) {
        // Ids of the dish's current add-ons. Holding them in a set makes each candidate's tick a
        // single lookup.
        Set<String> selectedIds = new HashSet<>();
        if (mDishBean != null && mDishBean.getAdditional_list() != null) {
            for (AdditionalBean bean : mDishBean.getAdditional_list()) {
                selectedIds.add(bean.getId());
            }
        }
        List<AdditionalBean> charges = new ArrayList<>();
        if (dishes != null) {
            for (DishBean dish : dishes) {
                // Example: editing dish B, whose add-ons hold C, with fetched dishes A, B and C
                // gives rows A unticked and C ticked; B is skipped by id. A dish with an empty id
                // is never skipped.
                if (mDishBean != null && !TextUtils.isEmpty(dish.getId()) && dish.getId().equals(mDishBean.getId())) {
                    continue;
                }
                AdditionalBean charge = new AdditionalBean(dish.getId(), dish.getName(), dish.getShowPrice(), dish.getSale_unit_name());
                charge.setSelect(selectedIds.contains(dish.getId()));
                charges.add(charge);
            }
        }
        mAdapter.setmList(charges);
        // The empty hint shows when the store has no dish besides the one being edited.
        tvChargeEmpty.setVisibility(charges.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Before the list has loaded there is nothing to pick from, so the dish's add-ons stay as
     * they were.
     */
    private void save() {
        if (mAdapter.getmList() == null) {
            finish();
            return;
        }
        List<AdditionalBean> selected = new ArrayList<>();
        for (AdditionalBean bean : mAdapter.getmList()) {
            if (bean.isSelect()) {
                selected.add(bean);
            }
        }
        // An empty selection is still posted, so unticking every row clears the dish's add-ons.
        EventBus.getDefault().post(new ChargeEvent(selected));
        finish();
    }
}
