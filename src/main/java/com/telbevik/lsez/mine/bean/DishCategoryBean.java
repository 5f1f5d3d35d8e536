/*
 * Holds one dish category, an id and a name, in a form that can be written to and read from a
 * Parcel. DishBean reads lists of these through CREATOR and joins the names in getCategoryString.
 */
package com.telbevik.lsez.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DishCategoryBean implements Parcelable {
    private String class_id;
    private String class_name;

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_name() {
        return class_name;
    }


    public DishCategoryBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.class_id);
        dest.writeString(this.class_name);
    }

    /**
     * Reads class_id and then class_name, the same order writeToParcel writes them; swapping the
     * order on one side alone would swap the two values.
     */
    protected DishCategoryBean(Parcel in) {
        this.class_id = in.readString();
        this.class_name = in.readString();
    }

    public static final Parcelable.Creator<DishCategoryBean> CREATOR = new Parcelable.Creator<DishCategoryBean>() {
        @Override
        public DishCategoryBean createFromParcel(Parcel source) {
            return new DishCategoryBean(source);
        }

        @Override
        public DishCategoryBean[] newArray(int size) {
            return new DishCategoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
