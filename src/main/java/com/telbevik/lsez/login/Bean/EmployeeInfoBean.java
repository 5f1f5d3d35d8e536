package com.telbevik.lsez.login.Bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * The logged-in employee, cached in preferences (SharedPreferencesUtil) and handed to RN as JSON.
 */
public class EmployeeInfoBean extends BaseBean {

    /**
     * All fields are Strings, ids included. Each stays null when the cached or received data does
     * not set it.
     */
    private String id; // 员工id
    private String name; // 姓名
    private String phone; // 手机号
    /**
     * The role values are the strings "1", "2" and "3", so compare them as text, not as numbers.
     */
    private String role_id; // 角色id: "1" 老板, "2" 店长, "3" 店员
    private String role_name; // 角色名
    private String photo_url; // 头像
    private String passport_id; // 账号通行证id

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPassport_id() {
        return passport_id;
    }
}
