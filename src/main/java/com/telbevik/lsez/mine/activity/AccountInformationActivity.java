/*
 * Shows the session's store and employee identifiers from UserModelManager's cached login and
 * offers store switching and logout. Each cached bean may be null, in which case its row reads
 * "--". Switching starts the React Native store page. Logout runs only after the confirm dialog,
 * then clears the cached login, returns a result to the page that started this one and closes.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.controller.AnalysisTool;
import com.telbevik.lsez.common.mainframe.PersonalFragment;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.databinding.ActivityAccountInformationBinding;
import com.telbevik.lsez.login.Bean.EmployeeInfoBean;
import com.telbevik.lsez.login.Bean.StoreInfoBean;
import com.telbevik.lsez.login.activity.RNSelectStoreActivity;

/**
 * 账号信息: store id, employee id and login phone of the session; switch store (the RN store
 * page) and log out. Logging out clears the login and answers RESULT_OK with
 * {@link PersonalFragment#EXIT_TYPE} = {@link PersonalFragment#EXIT_LOGIN}, so the main screen
 * opens the login page and closes.
 */
public class AccountInformationActivity extends BaseActivity<IPage.IPageParams, ActivityAccountInformationBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_information;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        // Both beans come from the cached login model and are null when no login is cached.
        StoreInfoBean storeInfo = UserModelManager.getInstance().getStoreInfo();
        EmployeeInfoBean employeeInfo = UserModelManager.getInstance().getEmployeeInfo();
        // The store row shows the store number, not the internal id; each null bean turns its rows
        // into "--" rather than throwing.
        dataBinding.tvStoreId.setText(storeInfo == null ? "--" : storeInfo.getStore_id());
        dataBinding.tvEmpNo.setText(employeeInfo == null ? "--" : employeeInfo.getId());
        dataBinding.tvLoginAccount.setText(employeeInfo == null ? "--" : employeeInfo.getPhone());

        // A plain start, not for result; the store page reports its outcome through
        // MJTAccount.set, not back to this activity.
        dataBinding.tvChangeStore.setOnClickListener(v -> startActivity(new Intent(this, RNSelectStoreActivity.class)));
        // The confirm callback receives the dialog view, which logout ignores; cancelling the
        // dialog does nothing.
        dataBinding.tvLogOut.setOnClickListener(v -> UIUtils.showConfirmDialog(this,
                R.layout.dialog_confirm_solid_white_radius_14dp, "确定退出登录吗？", null, view -> logout()));
    }

    private void logout() {
        // Clears the cached login first, so nothing opened later can still read the old session.
        UserModelManager.getInstance().clearLoginInfo();
        Intent data = new Intent();
        data.putExtra(PersonalFragment.EXIT_TYPE, PersonalFragment.EXIT_LOGIN);
        // The result reaches the caller only if this page was started for a result; otherwise
        // finishing just closes it.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public String getAnalysisUrl() {
        // The page key this activity reports for analytics.
        return AnalysisTool.URL_AccountInformationActivity;
    }
}
