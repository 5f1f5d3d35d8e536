// Stand-in for jzxiang pickerview's Type: which date fields the dialog shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL
}
