/*
 * Event object that wraps one PhotoConfigBean, which is exposed as a public field and through
 * accessors.
 */
package com.telbevik.lsez.mine.event;

import com.telbevik.lsez.mine.bean.PhotoConfigBean;

public class FileUploadEvent {
    public PhotoConfigBean getBean() {
        return bean;
    }

    public void setBean(PhotoConfigBean bean) {
        this.bean = bean;
    }

    public PhotoConfigBean bean;
    public FileUploadEvent(PhotoConfigBean bean) {
        this.bean=bean;
    }
}
