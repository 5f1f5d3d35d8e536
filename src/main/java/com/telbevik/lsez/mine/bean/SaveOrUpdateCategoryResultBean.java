/*
 * Carries just the category id returned after saving a new or edited category.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Answer of saveOrUpdateCategory.
 */
public class SaveOrUpdateCategoryResultBean extends BaseBean {

    private String class_id; // 新建或修改的分类id

    public String getClass_id() {
        return class_id;
    }
}
