package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * An employee role; id is a number in string form.
 */
public class RoleBean extends BaseBean {

    /**
     * A number in string form; parse it before any numeric use.
     */
    private String id; // 角色id
    private String role_name; // 角色名

    public String getId() {
        return id;
    }

    public String getRole_name() {
        return role_name;
    }
}
