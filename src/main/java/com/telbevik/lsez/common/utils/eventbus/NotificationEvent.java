/*
 * Event whose payload is a ReceiveOrderBean, handed unchanged to the BaseEvent constructor.
 */
package com.telbevik.lsez.common.utils.eventbus;

import com.telbevik.lsez.order.bean.ReceiveOrderBean;

public class NotificationEvent extends BaseEvent<ReceiveOrderBean> {
    public NotificationEvent(ReceiveOrderBean data) {
        super(data);
    }
}
