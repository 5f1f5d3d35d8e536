package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * A menu group as the ordering page uses it: headIndex is the position of its first dish in the
 * flat dish list, headId its ordinal. In a cart line num counts the dishes taken from this group.
 */
public class MenuGroupBean extends BaseBean {

    private String id; // 菜单组id
    private String name; // 菜单组名
    private int num; // 购物车中该组的份数
    private int headIndex; // 首个菜品在列表中的位置
    private int headId; // 组序号

    public MenuGroupBean() {
    }

    /**
     * For cart lines: only id and count are set. Name stays null and headIndex and headId stay 0
     * until set.
     */
    public MenuGroupBean(String id, int num) {
        this.id = id;
        this.num = num;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getHeadIndex() {
        return headIndex;
    }

    public void setHeadIndex(int headIndex) {
        this.headIndex = headIndex;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    @Override
    public MenuGroupBean clone() {
        // Copies all five fields, so changing num or headIndex on the copy leaves the source group
        // as it was.
        MenuGroupBean info = new MenuGroupBean(id, num);
        info.name = name;
        info.headIndex = headIndex;
        info.headId = headId;
        return info;
    }
}
