/*
 * Represents one tag with an id, a name and a relative price, all strings. It can be copied with
 * clone or passed through an Android Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR is what Android uses to rebuild single instances and
 * arrays.
 */
package com.telbevik.lsez.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签bean
 */
public class TagBean implements Parcelable,Cloneable {
    private String tag_id;//标签id
    private String tag_name;//标签名称
    private String relative_price;//关联的加价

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

    public TagBean(String tag_id, String tag_name, String relative_price) {
        this.tag_id = tag_id;
        this.tag_name = tag_name;
        this.relative_price = relative_price;
    }

    public TagBean(String tag_name) {
        this.tag_name = tag_name;
    }

    public TagBean() {
    }

    /**
     * The copy shares the original's strings, which are immutable, so changing a field on either
     * bean does not affect the other. If cloning were refused, the stack trace is printed and null
     * is returned.
     */
    @Override
    public TagBean clone() {
        TagBean bean = null;
        try {
            bean = (TagBean) super.clone();
            bean.setTag_id(getTag_id());
            bean.setRelative_price(getRelative_price());
            bean.setTag_name(getTag_name());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes tag_id, tag_name and relative_price in that order. The Parcel constructor reads them
     * back in the same order, so adding a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag_id);
        dest.writeString(this.tag_name);
        dest.writeString(this.relative_price);
    }

    protected TagBean(Parcel in) {
        this.tag_id = in.readString();
        this.tag_name = in.readString();
        this.relative_price = in.readString();
    }

    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
