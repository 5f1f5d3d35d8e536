/*
 * Event object that carries a list of tag groups to listeners that handle flavor updates.
 */
package com.telbevik.lsez.mine.event;

import android.support.annotation.NonNull;

import com.telbevik.lsez.mine.bean.TagGroupBean;

import java.util.List;

public class FlavorUpdateEvent {
    private List<TagGroupBean> data;

    public FlavorUpdateEvent(@NonNull List<TagGroupBean> data) {
        this.data=data;
    }

    public List<TagGroupBean> getData() {
        return data;
    }

    public void setData(List<TagGroupBean> data) {
        this.data = data;
    }
}
