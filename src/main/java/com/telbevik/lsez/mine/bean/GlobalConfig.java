/*
 * Holds the app-wide configuration parsed from the JSON keys common, store and reward_conf, and
 * turns nested menu rules into yes-or-no feature checks. Each check walks a chain of getters into
 * GlobalMenuConfig and MenuConfigBean. It answers false when any link is null, either through
 * explicit null tests or by catching the exception the chain throws. isAllRevenue reads the config
 * held by UserModelManager rather than this object.
 */
package com.telbevik.lsez.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.lsez.common.config.UserModelManager;

public class GlobalConfig extends BaseBean {

    private static final long serialVersionUID = -4704770471523257317L;
    @SerializedName("common")
    private CommonConfig commonConfig;

    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    public void setRewardConfig(RewardConfig rewardConfig) {
        this.rewardConfig = rewardConfig;
    }

    @SerializedName("store")
    private GlobalStoreConfig globalStoreConfig;

    @SerializedName("reward_conf")
    private RewardConfig rewardConfig;


    public GlobalConfig() {
    }


    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public void setCommonConfig(CommonConfig commonConfig) {
        this.commonConfig = commonConfig;
    }


    public GlobalStoreConfig getGlobalStoreConfig() {
        return globalStoreConfig;
    }

    public void setGlobalStoreConfig(GlobalStoreConfig globalStoreConfig) {
        this.globalStoreConfig = globalStoreConfig;
    }

    /**
     * This requires commonConfig, its menu, the store config and its rule all to be present.
     * A missing one yields false.
     */
    public boolean isShowEleme() {
        try {
            // The && stops at a false common menu flag, so the store rule is consulted only when
            // the common menu allows it.
            return commonConfig.getMenu().getElmSynRapidMenu() && getGlobalStoreConfig().getMenuConfigBean().isShowEleme();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isShowRedBag() {
        // The explicit null tests cover every link of the chain, so the try below guards only the
        // final lookups. Both the red envelope menu flag and an index_redbag key in the index
        // module's sub_node are needed for true.
        if (commonConfig == null || commonConfig.getMenu() == null || getGlobalStoreConfig() == null || getGlobalStoreConfig().getMenuConfigBean() == null || getGlobalStoreConfig().getMenuConfigBean().getIndex() == null || getGlobalStoreConfig().getMenuConfigBean().getIndex().getSub_node() == null) {
            return false;
        } else {
            try {
                return commonConfig.getMenu().isRedBagMenu() && getGlobalStoreConfig().getMenuConfigBean().getIndex().getSub_node().containsKey("index_redbag");
            } catch (Exception e) {
                return false;
            }
        }

    }

    public boolean isAllRevenue() {
        try {
           // Goes through UserModelManager's shared instance instead of this object's fields, so
           // calling it on any GlobalConfig gives the answer for the one the manager holds.
           return UserModelManager.getInstance().getGlobalConfig().getGlobalStoreConfig().getMenuConfigBean().isAllRevenue();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isShowMyQrCode() {
        try {
            return getGlobalStoreConfig().getMenuConfigBean().getIndex().getSub_node().containsKey("index_order_qrcode");
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isShowQiangDan() {
        try {
            // True when the order module's sub_node holds order_claim; only the presence of the
            // key counts, not the value stored under it.
            return getGlobalStoreConfig().getMenuConfigBean().getOrder().getSub_node().containsKey("order_claim");
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isShowOrderRefund() {
        try {
            return getGlobalStoreConfig().getMenuConfigBean().getOrder().getSub_node().containsKey("order_refund");
        } catch (Exception e) {
            return false;
        }
    }

}
