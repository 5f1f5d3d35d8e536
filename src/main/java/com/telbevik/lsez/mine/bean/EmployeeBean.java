/*
 * Holds one employee's record and can be passed through a Parcel. An optional OnModifyListener is
 * told about certain edits: setName, setPhone, setRole_id, setCode and setVerifyCode store the new
 * value and then call onModify, while the other setters change their field silently. The listener
 * is a plain field that writeToParcel never writes, so a bean rebuilt from a parcel has no
 * listener until setOnModifyListener is called again.
 */
package com.telbevik.lsez.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBean implements Parcelable {

    private String name;
    private String phone;
    private String store_id;
    private String modifier;
    private int role_id;
    private boolean is_boss;
    private String code;
    private String dept_id;
    private String dept_name;
    private long c_t;
    private long u_t;
    private int is_del;
    private int status;
    private String id;
    private String role_name;
    private String verifyCode;

    /**
     * Null until setOnModifyListener is called; the notifying setters check for null, so a bean
     * without a listener just stores the value.
     */
    private OnModifyListener listener;

    public void setOnModifyListener(OnModifyListener listener) {
        this.listener = listener;
    }


    public EmployeeBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; is_boss comes back true only
     * when the stored byte is 1, which is what writeToParcel writes for true.
     */
    protected EmployeeBean(Parcel in) {
        name = in.readString();
        phone = in.readString();
        store_id = in.readString();
        modifier = in.readString();
        role_id = in.readInt();
        is_boss = in.readByte() == 1;
        code = in.readString();
        dept_id = in.readString();
        dept_name = in.readString();
        c_t = in.readLong();
        u_t = in.readLong();
        is_del = in.readInt();
        status = in.readInt();
        id = in.readString();
        role_name = in.readString();
    }

    /**
     * The field order here is the wire format shared with the Parcel constructor, so any new field
     * must go into both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(store_id);
        dest.writeString(modifier);
        dest.writeInt(role_id);
        dest.writeByte((byte) (is_boss ? 1 : 0));
        dest.writeString(code);
        dest.writeString(dept_id);
        dest.writeString(dept_name);
        dest.writeLong(c_t);
        dest.writeLong(u_t);
        dest.writeInt(is_del);
        dest.writeInt(status);
        dest.writeString(id);
        dest.writeString(role_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmployeeBean> CREATOR = new Creator<EmployeeBean>() {
        @Override
        public EmployeeBean createFromParcel(Parcel in) {
            return new EmployeeBean(in);
        }

        @Override
        public EmployeeBean[] newArray(int size) {
            return new EmployeeBean[size];
        }
    };

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
        // The listener runs after the field is set, so it already sees the new value through
        // getName. It runs on every call, even when the value is unchanged, because no comparison
        // is made.
        if (listener != null) {
            listener.onModify();
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        if (listener != null) {
            listener.onModify();
        }
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
        if (listener != null) {
            listener.onModify();
        }
    }

    public boolean getIs_boss() {
        return is_boss;
    }

    public void setIs_boss(boolean is_boss) {
        this.is_boss = is_boss;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        if (listener != null) {
            listener.onModify();
        }
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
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

    /**
     * Takes an int and widens it into the long field; getU_t returns it as a long.
     */
    public void setU_t(int u_t) {
        this.u_t = u_t;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        if (listener != null) {
            listener.onModify();
        }
    }


    /**
     * A callback with no arguments: the listener learns that a notifying field changed, but not
     * which field or its new value.
     */
    public interface OnModifyListener {
        void onModify();
    }


}
