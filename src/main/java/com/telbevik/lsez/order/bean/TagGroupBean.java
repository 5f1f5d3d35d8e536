/*
 * Holds a tag group and its tag items, with clone methods that copy field by field and an item
 * equality that looks only at tag_id, which the cart relies on when it compares tag lists with
 * containsAll.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TagGroupBean extends BaseBean {

    private String tag_group_id;
    private String tag_group_name;
    /**
     * May stay null; clone then leaves the copy's list null too.
     */
    private List<TagItemBean> tag_list;

    /**
     * The group object is new, and the list holds clones of the original's TagItemBean instances,
     * so changes to an item in one copy do not show in the other.
     */
    @Override
    public TagGroupBean clone() {
        TagGroupBean info = new TagGroupBean();
        info.setTag_group_id(this.tag_group_id);
        info.setTag_group_name(tag_group_name);
        if (tag_list != null) {
            info.tag_list = new ArrayList<>();
            for (TagItemBean item : tag_list) {
                // Null entries are kept as null rather than cloned.
                info.tag_list.add(item == null ? null : item.clone());
            }
        }
        return info;
    }


    public String getTag_group_id() {
        return tag_group_id;
    }

    public void setTag_group_id(String tag_group_id) {
        this.tag_group_id = tag_group_id;
    }

    public String getTag_group_name() {
        return tag_group_name;
    }

    public void setTag_group_name(String tag_group_name) {
        this.tag_group_name = tag_group_name;
    }

    public List<TagItemBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagItemBean> tag_list) {
        this.tag_list = tag_list;
    }

    public static class TagItemBean extends BaseBean {

        private String tag_id;
        private String relative_price;
        private String tag_name;

        /**
         * Copies all three fields into a new item; the strings are shared, as String is immutable.
         */
        @Override
        public TagItemBean clone() {
            TagItemBean info = new TagItemBean();
            info.setTag_id(this.tag_id);
            info.setRelative_price(this.relative_price);
            info.setTag_name(this.tag_name);
            return info;
        }


        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getRelative_price() {
            return relative_price;
        }

        public void setRelative_price(String relative_price) {
            this.relative_price = relative_price;
        }

        /**
         * Two items are equal when this item's tag_id is non-null and equals the other's; name and
         * relative price are ignored, and an item whose tag_id is null equals nothing, not even
         * itself.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof TagItemBean) {
                TagItemBean src = (TagItemBean) o;
                if (this.tag_id != null && this.tag_id.equals(src.getTag_id())) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        }
    }
}
