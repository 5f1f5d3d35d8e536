package com.telbevik.lsez.sellout.bean;

import java.util.Set;

/**
 * Each constructor sets only one field; the other stays at null or 0 in the request body.
 */
public class SellOutDishParam {
    private Set<String> id;
    private int estimate;

    /**
     * 获取沽清列表数据请求参数
     *
     * @param estimate 0:下架商品(选择沽清商品) 1:沽清商品
     */
    public SellOutDishParam(int estimate) {
        this.estimate = estimate;
    }

    /**
     * @param id 商品id集合
     */
    public SellOutDishParam(Set<String> id) {
        this.id = id;
    }
}
