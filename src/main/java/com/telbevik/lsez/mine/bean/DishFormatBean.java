package com.telbevik.lsez.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One format (规格) of a dish with its price. Travels inside the Parcelable DishBean.
 */
public class DishFormatBean implements Parcelable {
    /**
     * Kept as it came from the server, so saving an edited dish updates its formats in place.
     */
    private String id;
    private String name;  // 规格名
    private String price; // 价格

    /**
     * Leaves id, name and price null; id stays null because no setter exists.
     */
    public DishFormatBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DishFormatBean(Parcel in) {
        // Same order as writeToParcel; a new field goes in at the same place in both.
        id = in.readString();
        name = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        // No file descriptors in the parcel.
        return 0;
    }

    public static final Creator<DishFormatBean> CREATOR = new Creator<DishFormatBean>() {
        @Override
        public DishFormatBean createFromParcel(Parcel in) {
            return new DishFormatBean(in);
        }

        @Override
        public DishFormatBean[] newArray(int size) {
            return new DishFormatBean[size];
        }
    };
}
