/*
 * Edits the store's order settings on a working copy of the saved config. initData shows the
 * cached config at once, then replaces it with the server's. choosePayWay opens the chooser and
 * records in mChoosing which field the pick is for, and payWayChange writes the picked value into
 * that field. saveConfig reads the auto-take switch, sends the copy and, on success, stores it as
 * the store config and closes. Choosing does nothing and saving only shows a toast while mConfig
 * is null.
 */
package com.telbevik.lsez.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.controller.AnalysisTool;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.databinding.ActivityConfigSettingBinding;
import com.telbevik.lsez.mine.bean.Config;
import com.telbevik.lsez.mine.fragment.ChoosePayWayFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 营业设置: the store's order switches (getConfig): pay way of quick orders and of table orders
 * ("1" pay first, "2" pay after the meal, picked in ChoosePayWayFragment) and automatic order
 * taking; saved with saveConfig and kept as the store config.
 */
public class ConfigSettingActivity extends BaseActivity<IPage.IPageParams, ActivityConfigSettingBinding>
        implements ChoosePayWayFragment.OnPayWayChangeListener {

    /**
     * Bundle key that keeps mChoosing across recreation. A shown DialogFragment is restored along
     * with the activity and can still report its pick afterwards.
     */
    private static final String KEY_CHOOSING = "choosing";
    private static final String PAY_WAY_FIRST = "1";
    /**
     * Values written to autoTake. The switch shows on only for exactly "1".
     */
    private static final String AUTO_TAKE_ON = "1";
    private static final String AUTO_TAKE_OFF = "0";
    /**
     * Which pay way the open chooser changes.
     */
    private static final int CHOOSING_NONE = 0;
    private static final int CHOOSING_QUICK = 1;
    private static final int CHOOSING_TABLE = 2;

    private Config mConfig;
    /**
     * Reset to CHOOSING_NONE after each pick, so a callback that arrives with no chooser open
     * changes nothing.
     */
    private int mChoosing = CHOOSING_NONE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_setting;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Restores which field the open chooser edits. The config itself is reloaded in initData.
        if (savedInstanceState != null) {
            mChoosing = savedInstanceState.getInt(KEY_CHOOSING, CHOOSING_NONE);
        }
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        dataBinding.tvQuickPayWay.setOnClickListener(v -> choosePayWay(CHOOSING_QUICK));
        dataBinding.tvTablePayWay.setOnClickListener(v -> choosePayWay(CHOOSING_TABLE));
        dataBinding.btnSaveConfig.setOnClickListener(v -> saveConfig());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The last known config shows at once; the server's answer replaces it.
        mConfig = copy(UserModelManager.getInstance().getStoreConfig());
        showConfig();
        showProgress("加载中");
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().getConfig())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgress();
                    // A failed or empty answer keeps the cached copy on screen. The progress is
                    // hidden for every answer that arrives.
                    if (response != null && response.getRet() == 1 && response.getData() != null
                            && response.getData().getConfig() != null) {
                        // The cache gets the server's object and the screen gets a copy of it, so
                        // edits made here don't reach the cache before saving.
                        UserModelManager.getInstance().setStoreConfig(response.getData().getConfig());
                        mConfig = copy(response.getData().getConfig());
                        showConfig();
                    }
                }));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CHOOSING, mChoosing);
    }

    /**
     * Changes are made on a copy, so the store config the other screens read stays as saved.
     */
    private static Config copy(Config config) {
        Gson gson = new Gson();
        // The Gson round trip rebuilds the serialised fields into a separate object. A null config
        // stays null.
        return config == null ? null : gson.fromJson(gson.toJson(config), Config.class);
    }

    private void showConfig() {
        if (mConfig == null) {
            return;
        }
        dataBinding.tvQuickPayWay.setText(getPayWayName(mConfig.getQuickOrder()));
        dataBinding.tvTablePayWay.setText(getPayWayName(mConfig.getTableOrder()));
        dataBinding.switchAutoReceipt.setChecked(TextUtils.equals(mConfig.getAutoTake(), AUTO_TAKE_ON));
    }

    private static String getPayWayName(String payWay) {
        // Only "1" reads as 先付款. Every other value, null included, reads as 后付款.
        return TextUtils.equals(payWay, PAY_WAY_FIRST) ? "先付款" : "后付款";
    }

    private void choosePayWay(int choosing) {
        if (mConfig == null) {
            return;
        }
        mChoosing = choosing;
        // Any choice other than CHOOSING_QUICK opens the chooser with the table order's current
        // value.
        String payWay = choosing == CHOOSING_QUICK ? mConfig.getQuickOrder() : mConfig.getTableOrder();
        ChoosePayWayFragment.create(payWay).show(getSupportFragmentManager(), "choose_pay_way");
    }

    @Override
    public void payWayChange(String payWay) {
        if (mConfig == null) {
            return;
        }
        // With CHOOSING_NONE, as when no chooser was opened, the pick is dropped.
        if (mChoosing == CHOOSING_QUICK) {
            mConfig.setQuickOrder(payWay);
        } else if (mChoosing == CHOOSING_TABLE) {
            mConfig.setTableOrder(payWay);
        }
        mChoosing = CHOOSING_NONE;
        showConfig();
    }

    private void saveConfig() {
        if (mConfig == null) {
            showToast("未获取到门店配置");
            return;
        }
        // The switch is read only here, so toggling it changes nothing until the config is saved.
        mConfig.setAutoTake(dataBinding.switchAutoReceipt.isChecked() ? AUTO_TAKE_ON : AUTO_TAKE_OFF);
        showProgress("保存中");
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().saveConfig(mConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgress();
                    if (response != null && response.getRet() == 1) {
                        // The cache gets a copy, kept separate from mConfig. On a ret other than 1
                        // the screen stays open with its edits kept.
                        UserModelManager.getInstance().setStoreConfig(copy(mConfig));
                        showToast("保存成功");
                        finish();
                    }
                }));
    }

    @Override
    public String getAnalysisUrl() {
        return AnalysisTool.URL_ConfigSettingActivity;
    }
}
