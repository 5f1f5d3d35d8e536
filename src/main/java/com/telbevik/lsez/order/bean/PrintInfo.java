/*
 * One print job as public fields: message id, callback params, an integer print count and the
 * print data string.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class PrintInfo extends BaseBean {
    public String message_id;
    public String callback_params;
    public int print_num;
    public String print_data;

    /**
     * Lists all four fields on one line with the strings in single quotes, for example
     * PrintInfo{message_id='a', callback_params='b', print_num=1, print_data='c'}.
     */
    @Override
    public String toString() {
        return "PrintInfo{" +
                "message_id='" + message_id + '\'' +
                ", callback_params='" + callback_params + '\'' +
                ", print_num=" + print_num +
                ", print_data='" + print_data + '\'' +
                '}';
    }
}
