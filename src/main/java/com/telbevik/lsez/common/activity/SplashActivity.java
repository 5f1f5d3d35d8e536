/*
 * Shows a full-screen splash image, then after 1.5 seconds decides where to go. Without a stored
 * token, or for a user flagged as new, it opens login. Otherwise it fetches the global config: a
 * missing store config sends the user to login, and a present one leads to a role-module request.
 * The config is saved to UserModelManager, and the home tab of MainActivity opened, only after
 * that second request returns ret 1. Both network subscriptions are registered through
 * addDisposable.
 */
package com.telbevik.lsez.common.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.mine.bean.GlobalConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {

    @Override
    protected int getLayoutId() {
        // Returns 0 because the screen's view is built in code by getContentView.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected View getContentView() {
        ImageView view = new ImageView(this);
        view.setImageResource(R.drawable.ic_splash);
        // CENTER_CROP scales the image to fill the view, cropping the edges instead of
        // letterboxing.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        final SplashActivity activity = this;
        new Handler().postDelayed(() -> {

            // Both checks must pass: a non-empty token and a user not flagged as new. Either
            // failure goes straight to login.
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(activity)) && !SharedPreferencesUtil.getIsNewUser(activity)) {
                addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().getGlobalConfig()).compose(new ScheduleTranformer<>()).subscribe(globalConfigBaseResponse -> {
                    // When the response is null or ret is not 1, no branch runs, so the splash
                    // stays on screen without navigating.
                    if (globalConfigBaseResponse != null && globalConfigBaseResponse.getRet() == 1) {
                        // getData is dereferenced without a null check, relying on ret 1 to mean
                        // data is present.
                        if (globalConfigBaseResponse.getData().getGlobalStoreConfig() == null) {
                            appStartPage(IPage.PageName.login);
                            activity.finish();
                        } else {
                            checkIsValidToken(globalConfigBaseResponse.getData());
                        }
                    }
                }));
            } else {
                activity.appStartPage(IPage.PageName.login);
                activity.finish();
            }
        }, 1500);
    }

    /**
     * Requests the role module and handles the result on the main thread. Only ret 1 stores the
     * already fetched config, opens MainActivity on TAB_HOME and finishes the splash. Any other
     * ret leaves this screen open.
     */
    private void checkIsValidToken(final GlobalConfig globalConfig) {
        SplashActivity activity = this;
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().getRoleModule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (baseResponse.getRet() == 1) {
                        UserModelManager.getInstance().setGlobalConfig(globalConfig);
                        MainActivity.lauuchActivity(activity, MainActivity.TAB_HOME);
                        activity.finish();
                    }
                }));
    }

    @Override
    public void onClick(View v) {

    }


}
