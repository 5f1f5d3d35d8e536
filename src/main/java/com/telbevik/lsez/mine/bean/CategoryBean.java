package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * A dish category (分类) or a sale unit (单位); both lists come in this form.
 * isContained marks the entries chosen for the dish being edited (page state).
 */
public class CategoryBean extends BaseBean {

    private String id; // 分类id
    private String name; // 分类名
    private int status; // 1 启用, 0 停用
    /**
     * Public field with a getter as well; it is page state, not a server value.
     */
    public boolean isContained; // 已选中

    public CategoryBean() {
    }

    public CategoryBean(String name, String id, int status) {
        this.name = name;
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isContained() {
        return isContained;
    }

    @Override
    public CategoryBean clone() {
        CategoryBean bean = new CategoryBean(name, id, status);
        // isContained is not a constructor argument, so without this line the copy would lose the
        // selection; a new field needs the same step.
        bean.isContained = isContained;
        return bean;
    }
}
