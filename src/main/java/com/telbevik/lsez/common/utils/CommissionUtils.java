package com.telbevik.lsez.common.utils;

import android.view.View;

import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.mine.bean.GlobalConfig;
import com.telbevik.lsez.mine.bean.RewardConfig;

/**
 * Commission (分佣) mode of dishes. A dish is in commission mode when it comes from a channel
 * (channel_id above 0) and the store's reward config has its switch "on"; such dishes show the
 * commission tag in lists and their formats and add-ons cannot be edited.
 */
public class CommissionUtils {

    private static final String SWITCH_ON = "on";

    private static volatile CommissionUtils sInstance;

    private CommissionUtils() {
    }

    /**
     * Double-checked locking; the instance holds no state.
     */
    public static CommissionUtils getInstance() {
        if (sInstance == null) {
            synchronized (CommissionUtils.class) {
                if (sInstance == null) {
                    sInstance = new CommissionUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Read each time, so a config saved after login applies at once. A missing config is off.
     */
    private boolean isCommissionOpen() {
        GlobalConfig globalConfig = UserModelManager.getInstance().getGlobalConfig();
        if (globalConfig == null) {
            return false;
        }
        RewardConfig rewardConfig = globalConfig.getRewardConfig();
        // Exact, case-sensitive match: "ON" or " on" counts as off.
        return rewardConfig != null && SWITCH_ON.equals(rewardConfig.getWithdraw_switch());
    }

    /**
     * Whether a dish of this channel shows the commission tag in lists.
     */
    public boolean isCommission(int channelId) {
        // Channel 0 or below never reads the config.
        return channelId > 0 && isCommissionOpen();
    }

    /**
     * Whether the dish editor locks formats and add-ons for a dish of this channel; the same rule
     * as the list tag, so what is tagged is what is locked.
     */
    public boolean isCommissiontInDetails(int channelId) {
        return isCommission(channelId);
    }

    /**
     * A null view is ignored, as in hideCommissionView.
     */
    public void showCommissionView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideCommissionView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
