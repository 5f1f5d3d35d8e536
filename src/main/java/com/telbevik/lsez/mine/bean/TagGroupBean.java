/*
 * Represents a named group of tags with an id, a name and a list of TagBean. It is copied deeply
 * by clone and passed through Android Parcels. Parceling writes the two strings and then the typed
 * list, and the Parcel constructor reads them in the same order, using TagBean.CREATOR to rebuild
 * each tag.
 */
package com.telbevik.lsez.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签组bean
 */
public class TagGroupBean implements Parcelable,Cloneable {

    private String tag_group_id;//分组标签id
    private String tag_group_name;//分组标签名称
    private List<TagBean> tag_list;//分组标签对应的标签列表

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

    public List<TagBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagBean> tag_list) {
        this.tag_list = tag_list;
    }

    /**
     * Each tag is cloned into a new list, so editing the copy's tags leaves the original's
     * untouched. A group with two tags yields a new list of two new TagBeans. A null or empty list
     * becomes a new empty list, not null.
     */
    @Override
    public TagGroupBean clone() {
        TagGroupBean bean = null;
        try {
            bean = (TagGroupBean) super.clone();
            bean.setTag_group_id(getTag_group_id());
            bean.setTag_group_name(getTag_group_name());
            List<TagBean> list = new ArrayList<>();
            if (getTag_list()!=null&&getTag_list().size()>0){
                for (TagBean tagBean:getTag_list()){
                    list.add(tagBean.clone());
                }
            }
            bean.setTag_list(list);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag_group_id);
        dest.writeString(this.tag_group_name);
        dest.writeTypedList(this.tag_list);
    }

    public TagGroupBean() {
    }

    protected TagGroupBean(Parcel in) {
        this.tag_group_id = in.readString();
        this.tag_group_name = in.readString();
        // Rebuilds each tag through TagBean.CREATOR. A list that was written as null comes back as
        // null.
        this.tag_list = in.createTypedArrayList(TagBean.CREATOR);
    }

    public static final Parcelable.Creator<TagGroupBean> CREATOR = new Parcelable.Creator<TagGroupBean>() {
        @Override
        public TagGroupBean createFromParcel(Parcel source) {
            return new TagGroupBean(source);
        }

        @Override
        public TagGroupBean[] newArray(int size) {
            return new TagGroupBean[size];
        }
    };
}
