package com.telbevik.lsez.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An add-on (配菜/加料) of a dish. Travels inside the Parcelable DishBean; select marks the
 * add-ons ticked in the charge list.
 */
public class AdditionalBean implements Parcelable {
    /**
     * Kept as it came from the server, so a saved dish refers to the same add-on.
     */
    private String id;
    private String name;           // 名称
    private String price;          // 价格
    private String sale_unit_name; // 销售单位
    /**
     * Not set by either constructor, so it starts false; it is page state but does travel in the
     * parcel.
     */
    private boolean select;        // 已选中

    public AdditionalBean() {
    }

    /**
     * An add-on taken from one of the store's dishes (ChargeActivity).
     */
    public AdditionalBean(String id, String name, String price, String sale_unit_name) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.sale_unit_name = sale_unit_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_unit_name() {
        return sale_unit_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; select travels as one byte.
     */
    protected AdditionalBean(Parcel in) {
        // Field order must match writeToParcel exactly; a new field goes in at the same place in
        // both.
        id = in.readString();
        name = in.readString();
        price = in.readString();
        sale_unit_name = in.readString();
        // Any non-zero byte reads as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(sale_unit_name);
        // Written as one byte, 1 or 0, and read back as != 0.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors in the parcel.
        return 0;
    }

    public static final Creator<AdditionalBean> CREATOR = new Creator<AdditionalBean>() {
        @Override
        public AdditionalBean createFromParcel(Parcel in) {
            return new AdditionalBean(in);
        }

        @Override
        public AdditionalBean[] newArray(int size) {
            return new AdditionalBean[size];
        }
    };
}
