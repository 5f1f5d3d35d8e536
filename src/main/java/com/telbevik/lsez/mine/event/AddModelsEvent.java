/*
 * Event object that carries a list of dish format beans from whoever posts it to whoever receives
 * it.
 */
package com.telbevik.lsez.mine.event;

import com.telbevik.lsez.mine.bean.DishFormatBean;

import java.util.List;

public class AddModelsEvent {

    /**
     * Package-private, so classes in this package can also read it without the getter.
     */
    List<DishFormatBean> addModelsBeanList;

    public List<DishFormatBean> getAddModelsBeanList() {
        return addModelsBeanList;
    }

    public void setAddModelsBeanList(List<DishFormatBean> addModelsBeanList) {
        this.addModelsBeanList = addModelsBeanList;
    }

    public AddModelsEvent(List<DishFormatBean> addModelsBeanList) {
        this.addModelsBeanList = addModelsBeanList;
    }
}
