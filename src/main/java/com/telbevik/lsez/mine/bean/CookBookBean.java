/*
 * Holds one cookbook: its name, time window, status, type, counts and record metadata. It can be
 * passed between components as a Parcelable. A listener set through setOnModifyListener is told
 * after setName, setBegin_time, setEnd_time or setStatus stores a value. The other setters stay
 * silent. equals compares only six fields, so two beans with different rest_id, type or timestamps
 * still count as equal. The listener is not written to the parcel, so a copy rebuilt from a Parcel
 * has none until one is set again.
 */
package com.telbevik.lsez.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class CookBookBean implements Parcelable {

    private String rest_id;
    private String name;
    private String shelf_id;
    private int floor_num;
    private int banner_id;
    private String begin_time;
    private String end_time;
    private int status;
    private int type;
    private String container_type;
    private long c_t;
    private long u_t;
    private int is_del;
    private String status_name;
    private String type_name;
    private String id;
    private int product_total;

    /**
     * Optional; each notifying setter checks it for null, so leaving it unset is allowed.
     */
    private OnCookBookModifyListener listener;

    public void setOnModifyListener(OnCookBookModifyListener listener) {
        this.listener = listener;
    }

    public CookBookBean() {
    }

    /**
     * Reads must follow the exact order of writeToParcel, with type before status in both;
     * changing either order alone shifts every later field.
     */
    protected CookBookBean(Parcel in) {
        rest_id = in.readString();
        name = in.readString();
        shelf_id = in.readString();
        floor_num = in.readInt();
        banner_id = in.readInt();
        begin_time = in.readString();
        end_time = in.readString();
        type = in.readInt();
        status = in.readInt();
        container_type = in.readString();
        c_t = in.readLong();
        u_t = in.readLong();
        is_del = in.readInt();
        status_name = in.readString();
        type_name = in.readString();
        id = in.readString();
        product_total = in.readInt();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rest_id);
        dest.writeString(name);
        dest.writeString(shelf_id);
        dest.writeInt(floor_num);
        dest.writeInt(banner_id);
        dest.writeString(begin_time);
        dest.writeString(end_time);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(container_type);
        dest.writeLong(c_t);
        dest.writeLong(u_t);
        dest.writeInt(is_del);
        dest.writeString(status_name);
        dest.writeString(type_name);
        dest.writeString(id);
        dest.writeInt(product_total);
    }

    @Override
    public int describeContents() {
        // 0 because nothing here writes file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild beans and arrays from a Parcel.
     */
    public static final Creator<CookBookBean> CREATOR = new Creator<CookBookBean>() {
        @Override
        public CookBookBean createFromParcel(Parcel in) {
            return new CookBookBean(in);
        }

        @Override
        public CookBookBean[] newArray(int size) {
            return new CookBookBean[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof CookBookBean) {
            CookBookBean bean = (CookBookBean) obj;
            if (!TextUtils.equals(bean.getId(), getId())) {
                return false;
            }
            if (!TextUtils.equals(bean.getBegin_time(), begin_time)) {
                return false;
            }
            if (!TextUtils.equals(bean.getEnd_time(), end_time)) {
                return false;
            }
            if (bean.getStatus() != getStatus()) {
                return false;
            }
            if (!TextUtils.equals(bean.getName(), getName())) {
                return false;
            }
            if (product_total != bean.product_total) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Told after a change to the name, times or status; it gets no argument, so it must read the
     * bean again.
     */
    public interface OnCookBookModifyListener {
        void onModify();
    }

    public String getRest_id() {
        return rest_id;
    }

    public void setRest_id(String rest_id) {
        this.rest_id = rest_id;
    }

    public String getName() {
        return name;
    }

    /**
     * The field is stored before onModify runs, so the listener sees the new name; it fires even
     * when the value is unchanged.
     */
    public void setName(String name) {
        this.name = name;
        if (listener != null) {
            listener.onModify();
        }
    }

    public String getShelf_id() {
        return shelf_id;
    }

    public void setShelf_id(String shelf_id) {
        this.shelf_id = shelf_id;
    }

    public int getFloor_num() {
        return floor_num;
    }

    public void setFloor_num(int floor_num) {
        this.floor_num = floor_num;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    /**
     * Same pattern as setName: store first, then notify.
     */
    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
        if (listener != null) {
            listener.onModify();
        }
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Notifies after storing, like setBegin_time.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
        if (listener != null) {
            listener.onModify();
        }
    }

    public int getType() {
        return type;
    }

    /**
     * No notification here, unlike setStatus; type changes are not reported to the listener.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Notifies after storing; status is also one of the fields equals compares.
     */
    public void setStatus(int status) {
        this.status = status;
        if (listener != null) {
            listener.onModify();
        }
    }

    public String getContainer_type() {
        return container_type;
    }

    public void setContainer_type(String container_type) {
        this.container_type = container_type;
    }

    public long getC_t() {
        return c_t;
    }

    public void setC_t(long c_t) {
        this.c_t = c_t;
    }

    public long getU_t() {
        return u_t;
    }

    public void setU_t(long u_t) {
        this.u_t = u_t;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getProduct_total() {
        return product_total;
    }

    /**
     * Silent setter even though product_total is part of equals.
     */
    public void setProduct_total(int product_total) {
        this.product_total = product_total;
    }

}
