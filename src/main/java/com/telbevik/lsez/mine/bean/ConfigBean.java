package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Answer of getConfig: the store's order switches.
 */
public class ConfigBean extends BaseBean {

    /**
     * Nested object of the answer; the switches themselves live in Config.
     */
    private Config config; // 门店配置

    public Config getConfig() {
        return config;
    }
}
