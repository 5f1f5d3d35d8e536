package com.telbevik.lsez.mine.activity;

import android.os.Bundle;

import com.telbevik.lsez.BuildConfig;
import com.telbevik.lsez.R;
import com.telbevik.lsez.app.AppUpdateController;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.databinding.ActivityAboutBinding;

/**
 * 关于我们: app name and version; "检查更新" asks the server for a newer version
 * (AppUpdateController shows the update dialog, or a toast when this one is the newest).
 */
public class AboutActivity extends BaseActivity<IPage.IPageParams, ActivityAboutBinding> {

    private AppUpdateController mAppUpdateController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        dataBinding.tvVersion.setText("版本 " + BuildConfig.VERSION_NAME);
        // The controller is created here and released in onDestroy, so it lives exactly as long as
        // this page.
        mAppUpdateController = new AppUpdateController(this);
        // A toast appears only when the server reports no newer version. The update dialog itself
        // is shown by the controller.
        mAppUpdateController.setCheckIsNewListener(() -> showToast("当前已是最新版本"));
        dataBinding.rlyCheckUpdate.setOnClickListener(v -> mAppUpdateController.checkUpdate());
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy. This relies on initViews having set
        // mAppUpdateController.
        mAppUpdateController.release();
        super.onDestroy();
    }
}
