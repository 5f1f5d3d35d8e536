/*
 * Checks lists, arrays, weak references and plain objects for null or emptiness. Java picks the
 * overload by the argument's static type, so a List passed as Object gets only the null check.
 */
package com.telbevik.lsez.common.utils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Description: 对象判空工具类
 */

public class ObjectUtils {

    /**
     * 判断不为空的泛型集合
     */
    public static boolean checkNonNull(List list) {
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断不为空的数组
     */
    public static boolean checkNonNull(Object[] t) {
        if (t != null && t.length > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断不为空的任意对象
     */

    public static boolean checkNonNull(Object object) {
        if (object != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 弱引用
     */
    public static boolean checkNonNull(WeakReference weak) {
        // True only while the reference exists and its referent has not been cleared.
        return ((weak != null) && (weak.get() != null));
    }
}
