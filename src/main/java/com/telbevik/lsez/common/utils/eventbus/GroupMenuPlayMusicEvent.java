/*
 * Event whose payload is a ReceiveOrderBean, handed unchanged to the BaseEvent constructor.
 */
package com.telbevik.lsez.common.utils.eventbus;

import com.telbevik.lsez.order.bean.ReceiveOrderBean;

public class GroupMenuPlayMusicEvent extends BaseEvent<ReceiveOrderBean> {
    public GroupMenuPlayMusicEvent(ReceiveOrderBean data) {
        super(data);
    }
}
