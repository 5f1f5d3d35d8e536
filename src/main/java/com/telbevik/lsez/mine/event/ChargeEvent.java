/*
 * Event object that wraps a list of additional-charge beans for delivery to a receiver.
 */
package com.telbevik.lsez.mine.event;

import com.telbevik.lsez.mine.bean.AdditionalBean;

import java.util.List;

public class ChargeEvent {
    /**
     * The list reference is stored as given.
     */
    List<AdditionalBean> additionalBeans;

    public List<AdditionalBean> getAdditionalBeans() {
        return additionalBeans;
    }

    public void setAdditionalBeans(List<AdditionalBean> additionalBeans) {
        this.additionalBeans = additionalBeans;
    }

    public ChargeEvent(List<AdditionalBean> additionalBeans) {
        this.additionalBeans = additionalBeans;
    }
}
