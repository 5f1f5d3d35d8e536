/*
 * Sets pageName to "EmployeeList" in its constructor, which the MJTReactActivity base uses to
 * choose the page.
 */
package com.telbevik.lsez.mine.activity;

import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;

/**
 * 人员管理
 */
public class PersonnelManagementActivity extends MJTReactActivity {
    public PersonnelManagementActivity() {
        pageName = "EmployeeList";
    }
}
