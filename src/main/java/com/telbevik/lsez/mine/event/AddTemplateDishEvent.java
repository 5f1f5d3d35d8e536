/*
 * Event object that carries one DishBean, which is reachable both through the public field and its
 * accessors.
 */
package com.telbevik.lsez.mine.event;

import com.telbevik.lsez.mine.bean.DishBean;

public class AddTemplateDishEvent {

    public DishBean getDishBean() {
        return dishBean;
    }

    public void setDishBean(DishBean dishBean) {
        this.dishBean = dishBean;
    }

    public DishBean dishBean;

    public AddTemplateDishEvent(DishBean dishBean) {
        this.dishBean = dishBean;
    }
}
