/*
 * Event object that carries one DishBean through a public field that also has a getter and setter.
 */
package com.telbevik.lsez.mine.event;

import com.telbevik.lsez.mine.bean.DishBean;

public class DishFormatEvent {

    public DishBean getDishBean() {
        return dishBean;
    }

    public void setDishBean(DishBean dishBean) {
        this.dishBean = dishBean;
    }

    public DishBean dishBean;

    public DishFormatEvent(DishBean dishBean) {
        this.dishBean = dishBean;
    }
}
