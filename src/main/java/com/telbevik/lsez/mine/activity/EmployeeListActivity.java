/*
 * Lists the store's employees and leads to AddEmployeeActivity to add one. The list is fetched in
 * onResume rather than initData, so the first show and every return from the add or edit screen
 * both refetch. A successful response replaces the adapter's rows; any other response keeps the
 * rows already shown.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.mine.adapter.PersonnelManagementAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 人员管理: the store's employees; a row's icon opens AddEmployeeActivity to edit one, the button
 * below adds one. Reloaded on every resume, so changes made there show on return.
 */
public class EmployeeListActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {
    @IwUi(R.id.toolbar)
    private CommonTitleView toolbar;
    @IwUi(R.id.lvEmployees)
    private ListView lvEmployees;
    @IwUi(R.id.tvAddEmployee)
    private TextView tvAddEmployee;

    private PersonnelManagementAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setOnLeftClick(v -> finish());
        mAdapter = new PersonnelManagementAdapter(this);
        lvEmployees.setAdapter(mAdapter);
        tvAddEmployee.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddEmployeeActivity.class);
            intent.putExtra("key_modify_type", 1);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Left empty because onResume does the loading, and onResume also runs on the first show.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadEmployees();
    }

    private void loadEmployees() {
        showProgress("加载中");
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().getEmployeeList())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .subscribe(response -> {
                    // A ret other than 1 leaves the previous rows in place.
                    if (response.getRet() == 1) {
                        // The adapter appends, so the old rows go first.
                        mAdapter.clearList();
                        mAdapter.setmList(response.getData());
                    }
                }));
    }
}
